package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.a.b.b;
import org.androidannotations.a.b.d;
import org.androidannotations.a.b.f;

public final class InvitePrefs extends f {

  public InvitePrefs(final Context context) {
    super(context.getSharedPreferences("InvitePrefs", 0));
  }

  /**
   * Falls back to a fixed constant until a sync time is stored.
   */
  public final d getLastInviteSyncTime() {
    return a("lastInviteSyncTime", 1426637556L);
  }

  /**
   * Both address book flags default to false until stored.
   */
  public final b isAddressBookConnected() {
    return a("addressBookConnected", false);
  }

  public final b isAddressBookUploaded() {
    return a("addressBookUploaded", false);
  }
}
