/*
 * Shows a buddy in a selectable list. The constructor makes the whole row clickable and initViews
 * watches the checkbox. bindBuddyItem stores the TimelineItem in buddyItem and copies its user,
 * selection state and interactive flag into the views.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.TimelineItem;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

public class SelectBuddyViewHolder extends TimelineViewHolder {
    @Bind(R.id.checkbox) CheckBox checkBox;
    @Bind(R.id.user_icon) ImageView userIcon;
    @Bind(R.id.username) TextView usernameView;
    @Bind(R.id.full_name) TextView fullnameView;
    @Bind(R.id.user_divider) View userDivider;

    private BuddyWrapper buddy;
    TimelineItem buddyItem;

    public SelectBuddyViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(new SelectBuddyClickListener(this));
    }

    @Override
    protected final void initViews() {
        checkBox.setOnCheckedChangeListener(new SelectBuddyCheckListener(this));
    }

    public final void bindBuddyItem(TimelineItem item) {
        buddyItem = item;

        buddy = item.getUser();

        String photoUrl = buddy.getSmallPhotoUrl();
        String username = buddy.getUsername();
        String firstName = buddy.getFirstName();
        String lastName = buddy.getLastName();

        // A non-empty first name is joined to the last name with a space, so "Ana" and "Ruiz" give
        // "Ana Ruiz"; an empty or null first name shows the last name alone.
        String fullName = !TextUtils.isEmpty(firstName) ? firstName.concat(" ").concat(lastName) : lastName;

        ImageLoader.getInstance(context).loadUrlOrDefault(photoUrl, R.drawable.default_avatar, userIcon);

        usernameView.setText(username);
        fullnameView.setText(fullName);

        // If this changes the checkbox state, Android calls the listener set in initViews, so
        // rebinding a reused row can fire SelectBuddyCheckListener.
        checkBox.setChecked(item.isSelected());

        boolean interactive = item.isInteractive();
        userDivider.setVisibility(interactive ? View.VISIBLE : View.GONE);
    }
}
