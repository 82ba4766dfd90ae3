/*
 * List row for one buddy found by a search. getItemView inflates the row and caches its views on
 * first use, then on every bind fills in the names and avatar, wires one AttachScreenListener to
 * both avatar and row, and toggles the header against the divider. The shown BuddyWrapper is the
 * item field inherited from AdapterBase.
 */
package com.melrodex.shots.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.news.AdapterBase;
import com.melrodex.shots.ui.components.imageholder.AppImageLoader;
import com.melrodex.shots.ui.components.imageholder.DefaultAvatarImageHolder;
import com.melrodex.shots.ui.components.imageholder.ImageLoader2;
import com.shots.android.R;

public final class FoundBuddyItem extends AdapterBase<BuddyWrapper> {

  private final int viewType;
  private Context context;
  private LayoutInflater inflater;
  private AppFonts fonts;
  private ImageLoader2 imageLoader;

  public FoundBuddyItem(Context context, BuddyWrapper buddy, Screen screen,
      String searchTerm, int viewType) {
    super(buddy);
    this.context = context;
    this.viewType = 0;
    this.inflater = LayoutInflater.from(context);
    this.fonts = FontFactory.getInstance(context);
    this.imageLoader = AppImageLoader.getInstance(context);
  }

  @Override
  public final int getViewType() {
    return viewType;
  }

  @Override
  public final View getItemView(View convertView, boolean showHeader) {
    View rVal;
    BuddyHolder holder;
    // Only a fresh inflate builds a BuddyHolder; a recycled view already carries one as its tag,
    // and the cast below relies on the list recycling only views of the same type, which
    // getViewType supplies.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.i_found_buddy, null);
      holder = new BuddyHolder();
      holder.root = convertView;
      holder.header = convertView.findViewById(R.id.header);
      holder.headerTitle = (TextView) convertView.findViewById(R.id.header_title);
      holder.headerTitle.setTypeface(this.fonts.typeface);

      holder.avatar = new DefaultAvatarImageHolder(convertView, context);

      holder.username = (TextView) convertView.findViewById(R.id.username);
      holder.username.setTypeface(this.fonts.typeface);
      holder.fullName = (TextView) convertView.findViewById(R.id.full_name);
      holder.fullName.setTypeface(this.fonts.typeface);
      convertView.findViewById(R.id.action_button);
      holder.divider = convertView.findViewById(R.id.user_divider);
      convertView.setTag(holder);
    }
    holder = (BuddyHolder) convertView.getTag();

    // The username view shows first and last name joined by a space, e.g. "Ann" and "Lee" give
    // "Ann Lee", while the fullName view shows the username.
    holder.username.setText(this.item.getFirstName() + " " + this.item.getLastName());

    holder.fullName.setText(this.item.getUsername());

    this.imageLoader.loadAvatar(this.item.getSmallPhotoUrl(), holder.avatar.getImageView());
    // A new listener is made on each bind, so a recycled view always points at this item rather
    // than the one it last showed.
    AttachScreenListener listener = new AttachScreenListener(this);
    holder.avatar.getImageView().setOnClickListener(listener);
    holder.root.setOnClickListener(listener);

    // Header and divider are exclusive: a row that starts a section shows the header and hides its
    // divider.
    holder.divider.setVisibility(showHeader ? View.GONE : View.VISIBLE);
    holder.header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
    rVal = convertView;

    return rVal;
  }
}
