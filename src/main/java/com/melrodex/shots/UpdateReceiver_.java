/*
 * Handles update broadcasts: it stores the context, sets pushManager to the GCM registrar
 * singleton for it, then passes the intent on to AppUpdateReceiver.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.gcm.SingletonGcmRegistrar;

public final class UpdateReceiver_ extends AppUpdateReceiver {

	private Context context;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		this.context = context;
		pushManager = SingletonGcmRegistrar.getInstance(this.context);
		super.onReceive(context, intent);
		intent.getAction();
		intent.getScheme();
	}
}
