/*
 * Sends exactly one LOGIN broadcast per loginWithOAuthVerifier call. With no network it carries
 * only CONNECTION_FAILED. With network, a null account from TwitterHelper gives a broadcast with
 * no account and no flags, and a found account is linked before sending. linkTwitterAccount runs
 * the same link step but sends nothing and ignores the result. Both methods share link(), which
 * updates the cached user only when the backend reports success.
 */
package com.melrodex.shots.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.model.TwitterAccount;

/**
 * Signs in to Twitter with the user's Twitter name and password and links the account to the
 * signed-in user on the backend. The outcome is broadcast as LOGIN with the account (none on
 * failure) and the CONNECTION_FAILED and LINKING_FAILED flags that TwitterLoginActivity reads.
 */
public abstract class TwitterLoginService extends ApiIntentService {

    private static final String TAG = TwitterLoginService.class.getSimpleName();
    static final String ACTION_LOGIN = "com.melrodex.shots.api.TwitterService.LOGIN";

    protected TwitterLoginService() {
        super(TAG);
    }

    public final void loginWithOAuthVerifier(String username, String password) {
        Intent result = new Intent(ACTION_LOGIN);
        // A connection failure skips the Twitter lookup entirely, so the broadcast then holds
        // neither account nor LINKING_FAILED.
        if (!isNetworkAvailable()) {
            result.putExtra("CONNECTION_FAILED", true);
        } else {
            TwitterAccount account = TwitterHelper.getAccount(username, password);
            if (account != null) {
                result.putExtra("account", account);
                // The account is attached even when linking fails, so a receiver gets both the
                // account and LINKING_FAILED true.
                result.putExtra("LINKING_FAILED", !link(account));
            }
        }
        // Uses the local broadcast manager, so only receivers registered in this app process get
        // the result.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(result);
    }

    /**
     * A null account is ignored silently; a failed link is neither reported nor broadcast.
     */
    public final void linkTwitterAccount(TwitterAccount account) {
        if (account != null) {
            link(account);
        }
    }

    /**
     * Sends the account's tokens to platform/twitter/friends, the path FriendsImportService uses
     * with the stored account, and stores the account on the user once the backend accepts it.
     */
    private boolean link(TwitterAccount account) {
        RequestParams params = new RequestParams("platform/twitter/friends")
                .addParam("tok", account.token)
                .addParam("tok_secret", account.secret)
                .addParamValue("twid", account.id);
        try {
            // A response that parses but is not a success falls through to return false, the same
            // as an ApiException.
            if (new ApiResponse(sendRequest(params)).isSuccess()) {
                appData.getCachedUser().setTwitterCredentials(account);
                return true;
            }
        } catch (ApiException e) {
            android.support.v4.d.a_2.a(TAG, "Can't link Twitter account", e, "link Twitter");
        } catch (ImportAbortedException e) {
            // This exception signs the user out before returning false, so callers must not assume
            // the session still exists afterwards.
            signOutAfterPasswordChange();
        }
        return false;
    }
}
