/*
 * List adapter for mention suggestions on the caption screen. It shows the users in the users
 * list, which starts empty and is replaced by its MentionFilter after each search. Each row shows
 * the username with an @, the full name, and an avatar tinted with the user's colour. A round
 * coloured background is shown only when the user has no small photo.
 */
package com.melrodex.shots.app.camera.preview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.imageholder.DefaultAvatarImageHolder;
import com.shots.android.R;

import java.util.Collections;
import java.util.List;

public final class MentionAdapter extends BaseAdapter implements Filterable {

   final ShareCaptionActivity activity;
   /**
    * This list is never null. It starts empty, and the filter sets it either to search results or
    * to an empty list.
    */
   List<BuddyWrapper> users = Collections.emptyList();
   private Filter userFilter;

   public MentionAdapter(ShareCaptionActivity activity) {
      this.userFilter = new MentionFilter(this);
      this.activity = activity;
   }

   @Override
   public final Object getItem(int i) {
      return getUserAt(i);
   }

   private BuddyWrapper getUserAt(int i) {
      return users.get(i);
   }

   @Override
   public final int getCount() {
      return users.size();
   }

   @Override
   public final long getItemId(int i) {
      // The row position serves as the id, so an id refers to a different user after a new search.
      return i;
   }

   @Override
   public final View getView(int i, View v, ViewGroup vg) {
      BuddyWrapper user = getUserAt(i);
      View view = v;
      // A row's views are inflated and looked up once. Recycled rows reuse the holder stored in
      // their tag.
      if (view == null) {
         view = activity.getLayoutInflater().inflate(R.layout.i_user_reply, vg, false);
         UserViewHolder holder = new UserViewHolder(this);
         holder.username = (TextView) view.findViewById(R.id.username);
         holder.fullName = (TextView) view.findViewById(R.id.full_name);
         holder.avatar = new DefaultAvatarImageHolder(view, activity);
         holder.iconBackground = (ImageView) view.findViewById(R.id.user_icon_background);
         view.setTag(holder);
      }
      if (user != null) {
         Color color = Color.of(user);
         int colorId = color.getColorFromResources();
         UserViewHolder holder = (UserViewHolder) view.getTag();
         holder.username.setText("@" + user.getUsername());
         holder.fullName.setText(user.getFirstName() + " " + user.getLastName());
         holder.avatar.loadWithRadius(user.getSmallPhotoUrl(), colorId);
         holder.iconBackground.setImageResource(color.getRoundedDrawable());
         // The coloured circle shows only for users without a photo URL. INVISIBLE keeps its space
         // in the row layout.
         holder.iconBackground.setVisibility(TextUtils.isEmpty(user.getSmallPhotoUrl()) ? View.VISIBLE : View.INVISIBLE);
      }
      return view;
   }

   @Override
   public final Filter getFilter() {
      return userFilter;
   }
}
