/*
 * Broadcast receiver that finishes its owning camera screen on any intent it receives, without
 * reading the intent or the context.
 */
package com.melrodex.shots.app.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShareFinishReceiver extends BroadcastReceiver {

	private CameraBaseActivity owner;

	ShareFinishReceiver(CameraBaseActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.finish();
	}
}
