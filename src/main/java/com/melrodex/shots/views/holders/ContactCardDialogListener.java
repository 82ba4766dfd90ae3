/*
 * Attaches a chat screen for the buddy chosen in the picker, then closes the dialog. This matches
 * the single-match path of ContactCardClickListener.
 */
package com.melrodex.shots.views.holders;

import android.content.DialogInterface;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.BuddySelectListener;

import de.greenrobot.event.EventBus;

final class ContactCardDialogListener extends BuddySelectListener {
    ContactCardDialogListener(ContactCardClickListener listener) {
    }

    @Override
    public final void onBuddySelected(DialogInterface dialog, BuddyWrapper buddy, Screen screen) {
        // The flow origin is fixed to FRIENDS, whatever screen the dialog passes in.
        com.melrodex.shots.Screen chatScreen = new com.melrodex.shots.Screen(5, buddy.getUsername(), buddy.getId());
        FlowEvent flowEvent = new FlowEvent(Screen.FRIENDS, new ChatFlowArgs(buddy.getId()));
        chatScreen.flow = flowEvent;
        // Attaching is left to the subscribers of AttachScreenEvent on the default event bus. The
        // dialog is dismissed only after posting returns.
        EventBus.getDefault().post(new AttachScreenEvent(chatScreen));
        dialog.dismiss();
    }
}
