/*
 * Feeds a list widget with user rows. The list given to setUsers sets the order and count, but
 * each row's data is looked up again in the BuddyRepository by username, so a row shows the
 * repository's current state. getView builds or recycles a row, caching its child views in a
 * UserRadarViewHolder kept as the view's tag, then sets the follow buttons, name, tinted icons and
 * avatar. The context, imageLoader and userRepository fields are filled by
 * UserRadarAdapterFactory, and getView and getUser need them set.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.CircularImageView;
import com.melrodex.shots.ui.components.imageholder.ImageLoader2;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class UserRadarAdapter extends ArrayAdapter {

	/**
	 * Passed into the FlowEvent that the view holder builds when a user is followed.
	 */
	Screen screen = Screen.UNKNOWN;
	Context context;
	ImageLoader2 imageLoader;
	BuddyRepository userRepository;

	private List<BuddyWrapper> users = new ArrayList<BuddyWrapper>();

	public UserRadarAdapter(Context context) {
		super(context, 0);
		UserRadarAdapter.class.getSimpleName();
	}

	public final void setUsers(List<BuddyWrapper> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	public final BuddyWrapper getUser(int position) {
		// Positions at or past the end of the list give null instead of an exception.
		return position < users.size() ? userRepository
				.findBuddyByUsername(users.get(position).getUsername()) : null;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BuddyWrapper user = getUser(position);

		UserRadarViewHolder holder;
		View viewForBinding;

		if (convertView == null) {
			// Casts the adapter's context to Activity, so the adapter must be created with an
			// Activity context.
			LayoutInflater mInflater = ((Activity) getContext())
					.getLayoutInflater();
			viewForBinding = mInflater.inflate(R.layout.i_radar_user, null,
					false);

			holder = new UserRadarViewHolder(this);
			holder.nameView = (TextView) viewForBinding
					.findViewById(R.id.user_name);

			holder.iconView = (CircularImageView) viewForBinding
					.findViewById(R.id.user_icon);

			holder.iconBackground = (ImageView) viewForBinding
					.findViewById(R.id.user_icon_background);
			holder.addButton = (ImageView) viewForBinding
					.findViewById(R.id.add_button);
			holder.requestButton = (ImageView) viewForBinding
					.findViewById(R.id.request_button);
			holder.requestButtonLayout = (FrameLayout) viewForBinding
					.findViewById(R.id.request_button_layout);

			// The tag carries the holder, so a recycled view skips the findViewById calls.
			viewForBinding.setTag(holder);
		} else {
			viewForBinding = convertView;
			holder = (UserRadarViewHolder) viewForBinding.getTag();
		}
		// Buttons show only for users not yet requested: blocked users see the request button and
		// others see the add button, while a null or requested user hides the whole layout.
		if (user != null && !user.isRequested()) {
			holder.requestButtonLayout.setVisibility(View.VISIBLE);
			if (user.isBlocked()) {
				holder.requestButton.setVisibility(View.VISIBLE);
				holder.addButton.setVisibility(View.INVISIBLE);
			} else {
				holder.addButton.setVisibility(View.VISIBLE);
				holder.requestButton.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.requestButtonLayout.setVisibility(View.INVISIBLE);
		}
		if (user != null) {
			applyColorFilter(holder.requestButton, user);
			applyColorFilter(holder.addButton, user);
			Color color = Color.of(user);
			int resource = color.getColorFromResources();
			final String profilePic = user.getBigPhotoUrl();
			holder.nameView.setText(user.getUsername());
			holder.nameView.setOnClickListener(holder);
			holder.iconView.setOnClickListener(holder);
			holder.requestButton.setOnClickListener(holder);
			holder.addButton.setOnClickListener(holder);
			holder.iconBackground.setImageResource(color.getRoundedDrawable());

			// The default avatar is set before loading, so a recycled row does not keep showing
			// the previous user's picture while the new one loads.
			holder.iconView.setImageResource(R.drawable.default_avatar);

			if (!TextUtils.isEmpty(profilePic)) {
				// Loads the image at twice the avatar dimension; a 48px dimension requests a 96x96
				// image.
				int size = context.getResources().getDimensionPixelSize(
						R.dimen.user_radar_avatar_height_or_width);
				imageLoader.setPlaceholder(R.drawable.default_avatar);
				imageLoader.loadTransformed(profilePic, holder.iconView, null,
						size * 2, size * 2);
			}
			holder.iconView.setBorderColor(resource);
		}
		return viewForBinding;
	}

	private static void applyColorFilter(ImageView addButton, BuddyWrapper user) {
		Color account = Color.of(user);
		// SRC_IN keeps the icon's shape but paints it fully in the user's color.
		addButton.setColorFilter(((account.getColorFromResources())),
				PorterDuff.Mode.SRC_IN);
	}

}
