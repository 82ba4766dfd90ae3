/*
 * Fills the request panel from the view's currentRequest. It builds a display name, resets the
 * avatar to the default image with a blue tint, and attaches a click listener to the avatar. When
 * a small photo URL is present, it loads the photo with Picasso.
 */
package com.melrodex.shots.views;

import android.text.TextUtils;

import com.melrodex.shots.common.utils.AvatarTransform;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

final class RadarRequestUserRunnable implements Runnable {
  final RadarView view;

  RadarRequestUserRunnable(RadarView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    final String avatarUrl = view.currentRequest.getSmallPhotoUrl();
    // The name is the first name, or else the last name, or else the username. A space and the
    // last name are added only when both names are set. For example, first X and last Y gives "X
    // Y", an empty first name with last Y gives "Y", and both empty gives the username.
    view.requestUsername.setText(
        ((!TextUtils.isEmpty(view.currentRequest.getFirstName()))
            ? view.currentRequest.getFirstName()
            : (!TextUtils.isEmpty(view.currentRequest.getLastName()))
                ? view.currentRequest.getLastName()
                : view.currentRequest.getUsername())
            + ((!TextUtils.isEmpty(view.currentRequest.getFirstName())
                && !TextUtils.isEmpty(view.currentRequest.getLastName()))
                ? (" " + view.currentRequest.getLastName())
                : ""));
    view.requestUserIcon.setImageResource(R.drawable.default_avatar);
    view.requestUserIcon.setColorFilter(view.shotsBlue);
    view.requestUserIcon.setOnClickListener(new RadarRequestClickListener(this));
    // When there is a URL, the tint is cleared so the loaded photo keeps its own colours, and
    // AvatarTransform is applied. Without a URL, the tinted default avatar stays.
    if (!TextUtils.isEmpty(avatarUrl)) {
      view.requestUserIcon.clearColorFilter();
      Picasso.with(view.context)
          .load(avatarUrl)
          .transform(new AvatarTransform(avatarUrl))
          .into(view.requestUserIcon);
    } else {
      view.requestUserIcon.setImageResource(R.drawable.default_avatar);
    }
  }
}
