/*
 * Turns a broadcast carrying alert texts into a confirmation dialog shown on the owning
 * ShotsActivity, with an AlertLinkAction built from the link extra and the activity's package name
 * as the dialog's task.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.ui.components.ConfirmDialogFragment;

final class AlertBroadcastReceiver extends BroadcastReceiver {
	
	final ShotsActivity activity;
	
	AlertBroadcastReceiver(ShotsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any extra the sender left out comes back as null and is passed on unchanged.
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		String positive = intent.getStringExtra("positiveButton");
		String negative = intent.getStringExtra("negativeButton");
		String linkURL = intent.getStringExtra("linkURL");
		
    	// newInstance takes the negative label before the positive one, the reverse of the order
    	// the extras are read.
    	ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(title, message, negative, positive, new AlertLinkAction(this, linkURL, activity.getPackageName()));
    	dialog.show(activity.getFragmentManager(), "com.melrodex.shots.ALERT_DIALOG_TAG");
	}
}
