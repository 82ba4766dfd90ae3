/*
 * Receives the buddy chosen in the picker opened by ContactClickListener. It posts an
 * AttachScreenEvent for that buddy's screen (type 5, username, id) on the default EventBus, then
 * dismisses the dialog.
 */
package com.melrodex.shots.news;

import android.content.DialogInterface;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.BuddySelectListener;

import de.greenrobot.event.EventBus;

final class ContactPickerListener extends BuddySelectListener
{
	/**
	 * Keeps nothing from the click listener.
	 */
	ContactPickerListener(ContactClickListener clickListener)
	{
	}

	@Override
	public final void onBuddySelected(DialogInterface dialogInterface, BuddyWrapper buddyWrapper, Screen screen)
	{
		com.melrodex.shots.Screen targetScreen = new com.melrodex.shots.Screen(5, buddyWrapper.getUsername(), buddyWrapper.getId());
		EventBus.getDefault().post(new AttachScreenEvent(targetScreen));
		dialogInterface.dismiss();
	}
}
