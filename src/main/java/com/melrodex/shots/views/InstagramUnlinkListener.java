/*
 * Dialog click handler that unlinks Instagram, the Instagram counterpart of TwitterUnlinkListener.
 * It edits only the shared SocialConnectionsView's model and socialAccounts fields and then hands
 * control back to the view.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;
import android.util.Log;

import com.melrodex.shots.model.InstagramAccount;

final class InstagramUnlinkListener implements DialogInterface.OnClickListener {

    private SocialConnectionsView socialConnectionsView;

    InstagramUnlinkListener(SocialConnectionsView socialConnectionsView) {
        this.socialConnectionsView = socialConnectionsView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.d(SocialConnectionsView.TAG, "unlink instagram confirmed");
        // model must be non-null here. The account is cleared and marked disconnected before
        // getPush reloads.
        socialConnectionsView.model.setInstagramCredentials((InstagramAccount) null);
        socialConnectionsView.socialAccounts.getInstagramOn().put(false);
        socialConnectionsView.getPush();
    }
}
