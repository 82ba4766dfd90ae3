/*
 * Starts a chat flow for a contact card's buddies on click. With exactly one buddy it follows a
 * friends-origin flow at once. Otherwise it shows a buddy picker, and
 * ContactCardDialogActionListener handles the choice.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.BuddySelectDialog;

final class ContactCardActionListener implements View.OnClickListener {
    private ContactCardViewHolder holder;
    private BuddyWrapper[] contacts;

    ContactCardActionListener(ContactCardViewHolder holder, BuddyWrapper[] contacts) {
        this.holder = holder;
        this.contacts = contacts;
    }

    @Override
    public final void onClick(View view) {
        // A length of 0 also takes the picker branch, and a null array throws NullPointerException
        // here.
        if (contacts.length == 1) {
            FlowEvent flowEvent = new FlowEvent(Screen.FRIENDS, new ChatFlowArgs(contacts[0].getId()));
            contacts[0].follow(flowEvent);
        } else {
            ContactCardDialogActionListener dialogListener = new ContactCardDialogActionListener(this);
            // The cast needs holder.context to be an Activity. The picker is told FRIENDS as the
            // origin screen.
            BuddySelectDialog.newInstance(contacts, Screen.FRIENDS, dialogListener).show(((Activity) holder.context).getFragmentManager(), "ListDialog");
        }

    }
}
