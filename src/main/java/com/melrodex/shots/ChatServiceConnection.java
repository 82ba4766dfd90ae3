/*
 * Binds the activity to the chat service: on connection it stores the bound service on the
 * activity and calls its connectIfNeeded, and on disconnection it clears the bound flag.
 */
package com.melrodex.shots;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melrodex.shots.chat.LocalBinder;

final class ChatServiceConnection implements ServiceConnection {
	private ShotsActivity activity; 
	
	ChatServiceConnection(ShotsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds only for a binder returned as LocalBinder by a service in this process.
		LocalBinder binder = (LocalBinder) service;
		activity.chatSession = binder.getService();
		activity.chatSession.connectIfNeeded();
		// The flag is set only after connectIfNeeded() returns.
		activity.serviceBound = true;
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// chatSession keeps its last value; only the flag changes.
		activity.serviceBound = false;
	}
}
