/*
 * Dialog click handler that calls blockUser on the BuddyWrapper it was built with whenever the
 * dialog button it is attached to is pressed.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;

import com.melrodex.shots.model.BuddyWrapper;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private BuddyWrapper model;

    ConfirmDialogListener(BaseView blockingListener, BuddyWrapper buddyWrapper) {
        model = buddyWrapper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        model.blockUser();
    }
}
