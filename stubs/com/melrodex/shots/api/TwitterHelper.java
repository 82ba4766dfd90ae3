/*
 * Stand-in for Twitter's sign-in and posting service, which this build cannot reach. Twitter never
 * answers here: no tokens are granted for a name and password, no screen name is found for
 * stored tokens, and nothing is posted.
 */
package com.melrodex.shots.api;

import android.util.Log;

import com.melrodex.shots.model.TwitterAccount;

public final class TwitterHelper {

    private static final String TAG = TwitterHelper.class.getSimpleName();

    private TwitterHelper() {
    }

    /** The Twitter account whose tokens Twitter grants for the name and password; null here. */
    public static TwitterAccount getAccount(String username, String password) {
        return null;
    }

    /** The screen name of the account the tokens belong to; null here. */
    public static String getScreenName(String token, String tokenSecret) throws ApiException {
        return null;
    }

    public static void postStatus(String token, String tokenSecret, String status) {
        Log.w(TAG, "Twitter is not reachable; nothing posted");
    }
}
