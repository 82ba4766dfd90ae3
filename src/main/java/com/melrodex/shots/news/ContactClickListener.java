/*
 * Handles a tap on a contact row and chooses what to do by how many buddies matched the contact.
 * With none, it opens an options dialog offering only open-in-contacts. With one, it posts an
 * AttachScreenEvent for that buddy at once. With several, it shows a picker whose
 * ContactPickerListener posts the same event for the chosen buddy. The screen title, screen and
 * fragment manager all come from the adapter that created the listener.
 */
package com.melrodex.shots.news;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.BuddySelectDialog;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

final class ContactClickListener
        implements View.OnClickListener
{
    private ContactListAdapter adapter;
    private BuddyWrapper[] contacts;
    private ContactRecord contact;

    ContactClickListener(ContactListAdapter adapter, BuddyWrapper[] contacts, ContactRecord contact)
    {
        this.adapter = adapter;
        this.contacts = contacts;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        if ((this.contacts == null) || (this.contacts.length == 0))
        {
            // LinkedHashMap keeps insertion order, so menu entries show in the order added. Keys
            // are string resource ids and values the action chosen.
            Map actionMap = new LinkedHashMap();
            actionMap.put(Integer.valueOf(R.string.open_in_contacts), ContactAction.OPEN_IN_CONTACTS);
            OptionsDialogFragment contactOptionsDialog = OptionsDialogFragment.newInstance(actionMap, this.adapter.screenTitle, new FlowEvent(this.adapter.screen, null));
            // The dialog needs the contact record to open it in the contacts app.
            contactOptionsDialog.setContactsInfo(this.contact);
            contactOptionsDialog.show(this.adapter.fragmentManager, "ListDialog");
            return;
        }
        if (this.contacts.length == 1)
        {
            // Screen type 5 with username and id is the same target the picker builds, so a single
            // match and a picked buddy open alike.
            Screen screen=new Screen(5,this.contacts[0].getUsername(),this.contacts[0].getId());
            EventBus.getDefault().post(new AttachScreenEvent(screen));
            return;
        }
        ContactPickerListener listener = new ContactPickerListener( this);
        BuddySelectDialog.newInstance(this.contacts, this.adapter.screen, listener).show(this.adapter.fragmentManager, "ListDialog");
    }
}
