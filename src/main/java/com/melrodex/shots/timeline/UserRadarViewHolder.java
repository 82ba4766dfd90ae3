/*
 * Caches one radar row's views and handles its clicks: taps on the add or request button follow
 * the user, and taps on the name or icon post an AttachScreenEvent for that user.
 */
package com.melrodex.shots.timeline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.CircularImageView;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

final class UserRadarViewHolder implements View.OnClickListener {
	TextView nameView;
	CircularImageView iconView;
	ImageView iconBackground;
	ImageView addButton;
	ImageView requestButton;
	FrameLayout requestButtonLayout;

	private UserRadarAdapter adapter;

	UserRadarViewHolder(UserRadarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The username is read back from the row's text and looked up again, so the click acts on
		// the repository's current copy of whoever the row shows now.
		String username = nameView.getText().toString();
		BuddyWrapper user = adapter.userRepository
				.findBuddyByUsername(username);
		if (v.getId() == R.id.request_button || v.getId() == R.id.add_button) {
			if (!user.isBlocked()) {
				user.follow(new FlowEvent(adapter.screen, new FlowPostSource(
						username)));
				// If isFollowing reports true after the call, the request icon replaces the add
				// icon; otherwise the whole button area is hidden.
				if (user.isFollowing()) {
					requestButton.setVisibility(View.VISIBLE);
					addButton.setVisibility(View.INVISIBLE);
				} else {
					requestButtonLayout.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			Screen screen = new Screen(5, user.getId(),
					user.getUsername());
			EventBus.getDefault().post(new AttachScreenEvent(screen));
		}

	}
}
