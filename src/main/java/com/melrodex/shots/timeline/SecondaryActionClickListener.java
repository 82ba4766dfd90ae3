/*
 * Forwards a click to the dialog's shareListener as the secondary action, then dismisses the
 * dialog.
 */
package com.melrodex.shots.timeline;

import android.view.View;

final class SecondaryActionClickListener implements View.OnClickListener {

    private TweetShareDialogFragment dialog;

    SecondaryActionClickListener(TweetShareDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.shareListener.onSecondaryAction();
        dialog.dismiss();
    }

}
