/*
 * Handles a click on a contact card in one of three ways, depending on how many buddies match the
 * contact. One match attaches a chat screen for that buddy through the event bus. Several matches
 * open a buddy picker whose choice ContactCardDialogListener attaches the same way. No match, or a
 * null array, opens an options dialog holding only the open-in-contacts action for contactSource.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.news.ContactAction;
import com.melrodex.shots.ui.components.BuddySelectDialog;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

final class ContactCardClickListener implements View.OnClickListener {
    private ContactCardViewHolder holder;
    private BuddyWrapper[] contacts;
    private ContactRecord contactSource;

    ContactCardClickListener(ContactCardViewHolder holder, BuddyWrapper[] contacts, ContactRecord contactSource) {
        this.holder = holder;
        this.contacts = contacts;
        this.contactSource = contactSource;
    }

    @Override
    public final void onClick(View view) {
        // Null and empty arrays both fall to the options dialog, so contactSource is only used in
        // that branch.
        if (contacts != null && contacts.length != 0) {
            if (contacts.length == 1) {
                String username = contacts[0].getUsername();
                long buddyId = contacts[0].getId();
                // Two Screen classes are used here. The imported one is attached, while the fully
                // qualified api.flow one only names FRIENDS as the flow's origin.
                Screen screen = new Screen(5, username, buddyId);
                FlowEvent flowEvent = new FlowEvent(com.melrodex.shots.api.flow.Screen.FRIENDS, new ChatFlowArgs(buddyId));
                screen.flow = flowEvent;
                EventBus.getDefault().post(new AttachScreenEvent(screen));
            } else {
                BuddySelectDialog.newInstance(contacts, com.melrodex.shots.api.flow.Screen.FRIENDS, new ContactCardDialogListener(this)).show(((Activity) holder.context).getFragmentManager(), "ListDialog");
            }
        } else {
            // A one-entry LinkedHashMap maps the string resource to its action, the same
            // key-to-option shape the buddy options dialog receives.
            Map map = new LinkedHashMap();
            map.put(R.string.open_in_contacts, ContactAction.OPEN_IN_CONTACTS);
            OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(map, "", new FlowEvent(com.melrodex.shots.api.flow.Screen.FRIENDS, null));
            dialog.setContactsInfo(contactSource);
            dialog.show(((Activity) holder.context).getFragmentManager(), "ListDialog");
        }
    }
}
