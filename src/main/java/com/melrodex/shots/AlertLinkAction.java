/*
 * Opens, through execute(), the alert's link in whatever app handles it or, with no link, this
 * app's store listing, trying the market scheme first and then the web page. A start that finds no
 * handling app ends in a short toast instead of an exception.
 */
package com.melrodex.shots;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrodex.shots.ui.components.Task;
import com.shots.android.R;

final class AlertLinkAction implements Task {
	private String linkUrl;
	private String packageName;
	private AlertBroadcastReceiver receiver;
	
	AlertLinkAction(AlertBroadcastReceiver receiver, String linkUrl, String packageName) {
		this.receiver = receiver;
		this.linkUrl = linkUrl;
		this.packageName = packageName;
	}

	@Override
	public final void execute() {
		// TextUtils.isEmpty treats null and "" alike, so a missing linkURL extra also leads to the
		// store branch.
		if (!TextUtils.isEmpty(linkUrl)) {
			try {
				receiver.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
			} catch (ActivityNotFoundException e1) {
				Toast.makeText(receiver.activity.getApplicationContext(), R.string.unable_to_open_link, Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				receiver.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ packageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				// Reached only when no app takes the market scheme; the web page of the same
				// listing is tried next.
				try {
					receiver.activity.startActivity(new Intent(Intent.ACTION_VIEW,
							 Uri.parse("http://play.google.com/store/apps/details?id="+ packageName)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(receiver.activity.getApplicationContext(), R.string.unable_to_open_link, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
