/*
 * Receives the chat service binding started in ShotsBaseActivity.onStart, stores the bound service
 * on the activity, asks it to connect, and keeps the activity's isServiceBound flag in step with
 * the binding.
 */
package com.melrodex.shots;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.melrodex.shots.chat.LocalBinder;

final class ChatServiceConnection2
  implements ServiceConnection
{
  private ShotsBaseActivity activity;
  
  ChatServiceConnection2(ShotsBaseActivity shotsBaseActivity)
  {
    this.activity = shotsBaseActivity;
  }
  
  @Override
  public final void onServiceConnected(ComponentName className, IBinder binder)
  {
    // The cast requires the bound service to return a LocalBinder; any other binder type throws
    // ClassCastException here.
    LocalBinder socketServiceBinder = (LocalBinder) binder;
    this.activity.chatConnection = socketServiceBinder.getService();
    this.activity.chatConnection.connectIfNeeded();
    this.activity.isServiceBound = true;
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName className)
  {
    // Only the flag is cleared; chatConnection keeps its old reference, so callers check
    // isServiceBound before using it.
    this.activity.isServiceBound = false;
  }
}
