/*
 * Keeps invite templates per service key. They are loaded from the InviteTemplatePrefs file at
 * creation and replaced from server JSON by update, which saves the raw JSON back on a background
 * thread. One shared instance serves the app, and lookups and updates are synchronized on it.
 * getTemplateFor matches a service name against the keys and falls back to the "default" entry.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrodex.shots.api.buddies.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class InviteTemplateStore {
	
  private static String PREFS_NAME = "InviteTemplatePrefs";
	
	private HashMap<String, InviteTemplate> templates;
  SharedPreferences prefs;
  private static InviteTemplateStore instance = null;

  public static InviteTemplateStore getInstance(Context context) {
    // Double-checked so that creation takes the lock only while no instance exists; only the
    // context passed on the first call is used.
    if(instance == null) {
      synchronized (InviteTemplateStore.class) {
        if(instance == null) {
          instance = new InviteTemplateStore(context);
        }
      }
    }
    return instance;
  }

  private InviteTemplateStore(Context context){
    templates = new HashMap<String, InviteTemplate>();
    prefs = context.getSharedPreferences(PREFS_NAME, 0);
    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
      // Only String values are read; one that does not parse is still put under its key as a null
      // template.
      if (entry.getValue() instanceof String) {
        templates.put(entry.getKey(), parseTemplate(entry.getValue().toString()));
      }
    }
  }

  public final synchronized void update(com.google.gson.JsonObject invites) {
    for (Map.Entry<String, com.google.gson.JsonElement> entry : invites.entrySet()) {
      // Uses the element's JSON text, so each entry is expected to be an object with subject and
      // message. Entries that fail to parse leave the old template in place, but the sync thread
      // still writes them to preferences.
      InviteTemplate template = parseTemplate(entry.getValue().toString());
      if (template != null) {
        templates.put(entry.getKey(), template);
      }
    }

    new InviteTemplateSyncThread(this, invites).start();
  }

  public final synchronized boolean isMissingDefault() {
    return templates.isEmpty() || templates.get("default") == null;
  }

  public final synchronized InviteTemplate getTemplateFor(String service) {
  	for(String key : templates.keySet()) {
  		// Substring match in HashMap order: the key whatsapp matches the service com.whatsapp, and
  		// when several keys match, which one wins is not fixed. The "default" key can itself match
  		// here.
  		if(service.contains(key)) {
    return templates.get(key);
  	}
  	}
  	return templates.get("default");
  }
	
	private static InviteTemplate parseTemplate(String s) {
    try {
      com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(s).getAsJsonObject();
      String subject = ApiResponse.getString(json, "subject");
      String message = ApiResponse.getString(json, "message");
      return new InviteTemplate(subject, message);
    } catch(Exception ex) {
      return null;
    }
  }

}
