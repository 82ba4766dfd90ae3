/*
 * Shows one address-book contact: its display name, the usernames of matching accounts, and an add
 * button. bind rebuilds every listener and visibility on each call, handing the listeners the
 * holder together with the contact and account array.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.news.ContactItem;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.BuddyActionButton2;
import com.shots.android.R;

public class ContactCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.full_name) TextView fullName;
    @Bind(R.id.username) TextView username;
    @Bind(R.id.action_button) BuddyActionButton2 actionButton;
    @Bind(R.id.action_button_container) ViewGroup actionButtonContainer;
    @Bind(R.id.divider) View divider;

    public ContactCardViewHolder(View view) {
        super(view);
    }

    @Override protected final void initViews() {
        fullName.setTypeface(resolver.regular);
        username.setTypeface(resolver.regular);
    }

    public final void bind(ContactItem item, boolean canAdd, boolean dividerEnabled) {

        final String name = item.contact.resolveDisplayName();
        final String showName;
        // An empty or null name falls back to the unnamed-contact string.
        if (TextUtils.isEmpty(name)) {
            showName = context.getResources().getString(R.string.unnamed_contact);
        } else {
            showName = name;
        }

        fullName.setText(showName);

        final ContactRecord c = item.contact;
        final BuddyWrapper[] r = item.phones;

        if (r != null && r.length > 0) {
            username.setVisibility(View.VISIBLE);

            // The local username shadows the field, so the field is written as this.username
            // below. Two accounts "ann" and "bo" give "ann, bo".
            String username = r[0].getUsername();
            if(r.length > 1) {
                for(int i=1;i<r.length;i++)
                    username += ", "+r[i].getUsername();
            }

            this.username.setText(username);

            // The add button shows only when there are matching accounts and canAdd is true.
            actionButtonContainer.setVisibility(canAdd ? (View.VISIBLE) : (View.GONE));
        } else {
            // No local exists in this branch, so username here is the TextView field.
            username.setVisibility(View.GONE);
            actionButtonContainer.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new ContactCardClickListener(this, r, c));

        // Called on every bind, whatever the accounts or canAdd.
        actionButton.setAddState();
        actionButton.setOnClickListener(new ContactCardActionListener(this, r));

        divider.setVisibility(dividerEnabled ? View.VISIBLE : View.GONE);
    }

}
