package com.melrodex.shots.util;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A {@link X509TrustManager} that combines the default trust managers with the ones built from
 * the {@link KeyStore}s provided to the constructor. All these trust managers should be X509TrustManagers
 */
public final class CompositeTrustManager implements X509TrustManager {

    /**
     * Order matters: the platform default managers come first, so index 0 used by
     * checkClientTrusted is a default one.
     */
    private ArrayList<X509TrustManager> trustManagers = new ArrayList<>();

    protected CompositeTrustManager(TrustingSslSocketFactory provider, KeyStore... keyStores) {
        ArrayList<TrustManagerFactory> trustManagerFactories = new ArrayList<>();

        // Adding a trust manager for the default certificate trust chain
        try {
            TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            defaultFactory.init((KeyStore) null);
            trustManagerFactories.add(defaultFactory);

            // Adds one factory for each keystore passed, in the order given.
            for (int i = 0; i < keyStores.length; i++) {
                KeyStore keyStore = keyStores[i];

                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                trustManagerFactories.add(factory);
            }
        } catch (Exception e) {
            // Setup errors become unchecked, so construction either yields a usable manager or
            // throws.
            throw new RuntimeException(e);
        }

        // Adding all these trust managers to a collection of X509TrustManagers
        for (TrustManagerFactory factory : trustManagerFactories) {
            for (TrustManager trustManager : factory.getTrustManagers()) {
                // Managers that are not X509 are skipped.
                if (trustManager instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) trustManager);
                }
            }
        }

        if (trustManagers.size() == 0) {
            throw new RuntimeException("Couldn't find any X509TrustManagers");
        }
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] x509Certificates, final String s) throws CertificateException {
        // We use the first trust manager only
        trustManagers.get(0).checkClientTrusted(x509Certificates, s);
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] x509Certificates, final String s) throws CertificateException {
        // The chain is trusted if any one trust manager trusts it
        for (X509TrustManager trustManager : trustManagers) {
            // Each rejection is swallowed. Only when all managers reject is a new exception
            // thrown, and their individual causes are dropped.
            try {
                trustManager.checkServerTrusted(x509Certificates, s);
                return;
            } catch (CertificateException e) {
                // This one doesn't trust the cert
            }
        }
        throw new CertificateException("None of the trust managers trusts the server certificate chain");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        final List<X509Certificate> certificates = new ArrayList<>();
        for (X509TrustManager trustManager : trustManagers) {
            certificates.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
        }

        return certificates.toArray(new X509Certificate[certificates.size()]);
    }
}
