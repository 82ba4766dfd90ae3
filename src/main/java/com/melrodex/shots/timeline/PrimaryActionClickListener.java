/*
 * Forwards a click to the dialog's shareListener as the primary action, then dismisses the dialog.
 */
package com.melrodex.shots.timeline;

import android.view.View;

final class PrimaryActionClickListener implements View.OnClickListener {

    private TweetShareDialogFragment dialog;

    PrimaryActionClickListener(TweetShareDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.shareListener.onPrimaryAction();
        dialog.dismiss();
    }
}
