/*
 * Caches the child views of one inflated i_user row so UserListAdapter can rebind a recycled row
 * without looking them up again. The constructor finds each view by id, builds the avatar holder
 * from the same row, and applies the text typeface once, so recycled rows keep it.
 */
package com.melrodex.shots.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.ui.components.ActionButton;
import com.melrodex.shots.ui.components.imageholder.DefaultAvatarImageHolder;
import com.shots.android.R;

public final class UserViewHolder {
    protected final DefaultAvatarImageHolder avatar;
    protected final TextView fullNameView;
    protected final TextView usernameView;
    protected final ActionButton actionButton;
    protected final ViewGroup actionContainer;
    protected final View divider;

    public UserViewHolder(final View convertView, final Context context, final AppFonts resources) {
        convertView.findViewById(R.id.i_user_layout);

        avatar = new DefaultAvatarImageHolder(convertView, context);

        usernameView = (TextView) convertView.findViewById(R.id.username);
        usernameView.setTypeface(resources.textTypeface);

        fullNameView = (TextView) convertView.findViewById(R.id.full_name);
        fullNameView.setTypeface(resources.textTypeface);

        // The casts require action_button to be an ActionButton and action_button_container a
        // ViewGroup; otherwise construction throws ClassCastException.
        actionButton = (ActionButton) convertView.findViewById(R.id.action_button);
        actionContainer = (ViewGroup) convertView.findViewById(R.id.action_button_container);

        divider = convertView.findViewById(R.id.user_divider);
    }
}
