/*
 * Shows a toast for an error broadcast from the user service. Connectivity is checked first: with
 * no connected network the toast asks to check the connection and no extras are read. Otherwise
 * the message extra chooses between the username-taken text and text built from the code and
 * description.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class NetworkErrorReceiver extends BroadcastReceiver {
	private ShotsActivity activity;
	
	NetworkErrorReceiver(ShotsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		ConnectivityManager cm = (ConnectivityManager)
				 context.getSystemService(Context.CONNECTIVITY_SERVICE);
				 NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		
		if(networkInfo!=null && networkInfo.isConnected()){
			String status = intent.getStringExtra("com.melrodex.shots.api.UserService.MESSAGE");
	    	// A missing code extra becomes -1.
	    	int errorCode = intent.getIntExtra("com.melrodex.shots.api.UserService.CODE", -1);
	    	String errmsg = intent.getStringExtra("com.melrodex.shots.api.UserService.DESCRIPTION");
	    	
		   	// The comparison ignores case, so "username_exists" also gets the dedicated text.
		   	if(!status.equalsIgnoreCase("USERNAME_EXISTS")){
	    		Toaster.showShortToastText(android.support.v4.d.a_2.a(context, errorCode, errmsg), activity.getApplicationContext());
	    	}else {
		   		Toaster.showShortToast(R.string.username_exists, activity.getApplicationContext());
	    	}
		}else{
			Toaster.showShortToast(R.string.check_your_network_connection, activity.getApplicationContext());
		}
	}	
}
