/*
 * Holds the subject and message for an invite share and copies them into an Intent as the standard
 * extras.
 */
package com.melrodex.shots;

import android.content.Intent;
import android.text.TextUtils;

public final class InviteTemplate {

  private String subject;
	private String message;
	
	public InviteTemplate(String subject, String message) {
		this.subject = subject;
		this.message = message;
	}
	
	public void applyTo(Intent intent) {
		// Empty or null parts are skipped, so any extra already in the intent stays.
		if(!TextUtils.isEmpty(subject)) { intent.putExtra(Intent.EXTRA_SUBJECT, subject); }
		if(!TextUtils.isEmpty(message)) { intent.putExtra(Intent.EXTRA_TEXT, message); }
	}
	
}
