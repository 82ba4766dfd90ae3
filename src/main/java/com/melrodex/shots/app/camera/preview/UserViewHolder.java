/*
 * Holds one mention row's username, full name, avatar and icon background views. MentionAdapter
 * fills them when it inflates the row.
 */
package com.melrodex.shots.app.camera.preview;

import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.ui.components.imageholder.DefaultAvatarImageHolder;

final class UserViewHolder {

   TextView username;
   TextView fullName;
   DefaultAvatarImageHolder avatar;
   ImageView iconBackground;

   UserViewHolder(MentionAdapter adapter) {

   }
}
