/*
 * Dialog click handler that unlinks Twitter, the Twitter counterpart of InstagramUnlinkListener.
 * It edits only the shared SocialConnectionsView's model and socialAccounts fields and then hands
 * control back to the view.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;
import android.util.Log;

import com.melrodex.shots.model.TwitterAccount;

final class TwitterUnlinkListener implements DialogInterface.OnClickListener {

    private SocialConnectionsView socialConnectionsView;

    TwitterUnlinkListener(SocialConnectionsView socialConnectionsView) {
        this.socialConnectionsView = socialConnectionsView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.d(SocialConnectionsView.TAG, "unlink twitter confirmed");
        // model must be non-null here. The account is cleared and marked disconnected before
        // getPush reloads.
        socialConnectionsView.model.setTwitterCredentials((TwitterAccount) null);
        socialConnectionsView.socialAccounts.getTwitterOn().put(false);
        socialConnectionsView.getPush();
    }
}
