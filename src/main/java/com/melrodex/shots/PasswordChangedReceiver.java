/*
 * On a password-change broadcast, warns a signed-in user with a toast and then signs the app out.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class PasswordChangedReceiver extends BroadcastReceiver {
	private ShotsApplication activity;
	
	PasswordChangedReceiver(ShotsApplication activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		UserSession userSession = activity.accountManager.getCachedUser();
		if (userSession != null && userSession.isLoggedIn()) {
			Toaster.showShortToast(R.string.sign_out_with_pwd_change, activity);
		}
		// Sign-out runs even with no cached or signed-in user; only the toast depends on the
		// session.
		activity.signOut2(true);
	}
}
