/*
 * Builds an SSLSocketFactory that accepts server chains approved by the platform's default trust
 * managers or by a BKS keystore bundled as a raw resource.
 */
package com.melrodex.shots.util;

import android.content.Context;

import com.shots.android.R;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;

import org.androidannotations.annotations.EBean;

@EBean
public class SslSocketFactoryProvider {

    Context context;

    public final SSLSocketFactory createSslSocketFactory() {
        try {
            KeyStore trusted = KeyStore.getInstance("BKS");
            InputStream in = context.getResources().openRawResource(R.raw.mystore);
            try {
                // The resource stream is closed in finally, even when loading the keystore fails.
                trusted.load(in, "shotpwd".toCharArray());
            } finally {
                in.close();
            }

            return new TrustingSslSocketFactory(this, trusted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
