/*
 * Writes each entry of an invite JSON object into the store's preferences as JSON text under the
 * same key; the store's constructor parses these on the next start. Keys absent from the object
 * are left untouched.
 */
package com.melrodex.shots;

import android.content.SharedPreferences;

import java.util.Map;

final class InviteTemplateSyncThread extends Thread {
  private InviteTemplateStore store;
  private com.google.gson.JsonObject json;

  InviteTemplateSyncThread(InviteTemplateStore store, com.google.gson.JsonObject json) {
    this.store = store;
    this.json = json;
  }

  @Override
  public final void run() {
    SharedPreferences.Editor editor = store.prefs.edit();
    for (Map.Entry<String, com.google.gson.JsonElement> entry : json.entrySet()) {
      editor.putString(entry.getKey(), entry.getValue().toString());
      editor.commit();
    }
  }
}
