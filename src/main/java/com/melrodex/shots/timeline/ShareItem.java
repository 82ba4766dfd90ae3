/*
 * Holds what a share row shows: icon, title and description resource ids, an optional text, a
 * target Screen and an optional click listener.
 */
package com.melrodex.shots.timeline;

import android.view.View;

import com.melrodex.shots.Screen;
import com.shots.android.R;

public final class ShareItem {
	public int iconRes;
	public int titleRes;
	public int descriptionRes;
	public Screen screen;
	public String text;
	public View.OnClickListener clickListener;

	public ShareItem(final int iconRes, final int titleRes, final int descriptionRes, final Screen screen) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.descriptionRes = descriptionRes;
		this.screen = screen;
	}

	/**
	 * Sets the twitter icon and title resources along with the given text and screen;
	 * descriptionRes stays 0.
	 */
	public ShareItem(final int iconRes, final int titleRes, final String text, final Screen screen) {
		this.iconRes = R.drawable.ic_twitter;
		this.titleRes = R.string.twitter;
		this.text = text;
		this.screen = screen;
	}

	/**
	 * Uses the fixed share icon and the tell-a-friend title and description, sets no screen, and
	 * keeps the given listener.
	 */
	public ShareItem(final int iconRes, final int titleRes, final int descriptionRes, final Screen screen, final View.OnClickListener onClickListener) {
		this.iconRes = R.drawable.ic_share;
		this.titleRes = R.string.home_header_tell_friend;
		this.descriptionRes = R.string.tell_a_friend_description;
		this.screen = null;
		this.clickListener = onClickListener;
	}
}
