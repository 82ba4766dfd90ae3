/*
 * Shows one contact row with a selection checkbox. bindContact reads the ContactItem from a
 * TimelineItem and fills the name line, a comma-joined list of usernames from its phones, and the
 * checked state. initViews sets the regular font on both text views. The bound item is kept in the
 * package-visible item field, and each bind gives this holder to a new SelectContactCheckListener.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.news.ContactItem;
import com.melrodex.shots.timeline.TimelineItem;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class SelectContactViewHolder extends TimelineViewHolder {
    @Bind(R.id.checkbox) CheckBox checkBox;
    @Bind(R.id.title) TextView fullName;
    @Bind(R.id.description) TextView username;
    /* package */ TimelineItem item;

    public SelectContactViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void initViews() {
        fullName.setTypeface(resolver.regularFont);
        username.setTypeface(resolver.regularFont);
    }

    public final void bindContact(TimelineItem item) {
        this.item = item;

        ContactItem contact = item.getNews();
        String fullName = contact.contact.resolveDisplayName();

        // A null or empty display name falls back to the unnamed_contact string.
        if (TextUtils.isEmpty(fullName)) {
            fullName = context.getResources().getString(R.string.unnamed_contact);
        }

        this.fullName.setText(fullName);

        BuddyWrapper[] buddies = contact.phones;

        // With no phones the second line is hidden instead of being left with the text of a
        // previously bound contact.
        if (buddies == null || buddies.length == 0) {
            username.setVisibility(View.GONE);
        } else {
            username.setVisibility(View.VISIBLE);

            String username = buddies[0].getUsername();

            // Example: phones whose usernames are a, b and c give "a, b, c"; a single phone shows
            // just its own username.
            if (buddies.length > 1) {
                for (int i = 1; i < buddies.length; i ++) {
                    username += ", " + buddies[i].getUsername();
                }
            }

            this.username.setText(username);
        }

        checkBox.setChecked(item.isSelected());
        // The listener is replaced on every bind, so a recycled row never keeps the listener from
        // its previous item.
        checkBox.setOnCheckedChangeListener(new SelectContactCheckListener(this));
    }
}
