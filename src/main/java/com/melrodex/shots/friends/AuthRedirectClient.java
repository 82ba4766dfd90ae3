/*
 * Watches the Instagram login WebView. Each finished page dismisses the loading indicator. A
 * navigation to the activity's redirect URL is kept from loading, and its access token is taken
 * from the fragment and passed to the Instagram service call that actionType selects.
 */
package com.melrodex.shots.friends;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrodex.shots.api.InstagramService_;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AuthRedirectClient extends WebViewClient {

    private InstagramAuthActivity activity;

    AuthRedirectClient(final InstagramAuthActivity activity) {
        this.activity = activity;
    }


    @Override
    @SuppressLint("NewApi")
    public final void onPageFinished(final WebView view, final String url) {
        ((InstagramAuthActivity) activity).loadingIndicator.dismiss(activity);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        boolean handled = true;
        // Both redirect branches return true, so the WebView never opens the redirect URL itself;
        // other URLs keep the default handling.
        if (url.startsWith(activity.redirectUrl)) {
            // The whole URL must match: the redirect URL, optional word characters or slashes,
            // then a token of hex digits and dots. So "/cb#access_token=1a2b.3c" after the
            // redirect URL gives "1a2b.3c".
            Matcher matcher = Pattern.compile(activity.redirectUrl + "[\\d\\w/]*#access_token=([\\da-f\\.]*)").matcher(url);
            if (matcher.matches()) {
                ((InstagramAuthActivity) activity).loadingIndicator.show(activity);
                String token = matcher.group(1);
                // 0 links the account, 1 links it and imports the friends. Other values start
                // nothing, though the indicator stays shown.
                switch (activity.actionType) {
                    case 0:
                        InstagramService_.intent(activity).loadIdAndImportAccount(token).start();
                        break;
                    case 1:
                        InstagramService_.intent(activity).loadIdAndImportFriends(token).start();
                        break;
                }
            } else {
                String loggedUrl = url;
                int fragmentStart = loggedUrl.indexOf('#');
                if (fragmentStart >= 0) {
                    // The fragment may carry the access token
                    loggedUrl = loggedUrl.substring(0, fragmentStart);
                }
                Log.e(InstagramAuthActivity.logTag, "Extracting of access token failed from url = " + loggedUrl);
            }
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
    }
}
