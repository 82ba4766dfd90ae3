/*
 * Typed accessors for the private InvitePrefs file: when invite data was last synced, and flags
 * for address-book connection, address-book upload, and whether invites were shown or sent. Each
 * call returns a field wrapper whose get and put read and write that key.
 */
package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class InvitePrefs extends SharedPreferencesHelper {

  public InvitePrefs(final Context context) {
    super(context.getSharedPreferences("InvitePrefs", 0));
  }

  public final LongPrefField getLastInviteSyncTime() {
    // This value is returned when no sync time has been stored yet.
    return longField("lastInviteSyncTime", 1426637556L);
  }

  public final BooleanPrefField isAddressBookConnected() {
    return booleanField("addressBookConnected", false);
  }

  public final BooleanPrefField isAddressBookUploaded() {
    return booleanField("addressBookUploaded", false);
  }

  public final BooleanPrefField invitesShown() {
    return booleanField("invitesShown", false);
  }

  public final BooleanPrefField invitesSent() {
    return booleanField("invitesSent", false);
  }
}
