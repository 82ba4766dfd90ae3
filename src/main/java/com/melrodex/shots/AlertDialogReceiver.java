/*
 * Shows a dialog in the owning activity each time this broadcast arrives. The dialog's title,
 * message and two button labels come from char-sequence extras, and each is passed through the
 * activity's typeface helper first. The dialog also gets the activity's package name and is shown
 * in the support fragment manager under a fixed tag.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.ui.components.InjectedMessageDialogFragment;

final class AlertDialogReceiver extends BroadcastReceiver {

    private ShotsBaseActivity activity;

    AlertDialogReceiver(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Senders must supply all four extras, because each one has toString called on it below
        // with no null check.
        CharSequence title = intent.getCharSequenceExtra("title");
        CharSequence message = intent.getCharSequenceExtra("message");
        CharSequence positive = intent.getCharSequenceExtra("positiveButton");
        CharSequence negative = intent.getCharSequenceExtra("negativeButton");
        String packageName = activity.getPackageName();
        InjectedMessageDialogFragment.builder()
                .setTitle(activity.typefaces.applyFont(title.toString()))
                .setMessage(activity.typefaces.applyFont(message.toString()))
                .setPositiveButton(activity.typefaces.applyFont(positive.toString()))
                .setNegativeButton(activity.typefaces.applyFont(negative.toString()))
                .setPackageName(packageName)
                .build()
                .show(activity.getSupportFragmentManager(), "com.melrodex.shots.ALERT_DIALOG_TAG");
    }

}
