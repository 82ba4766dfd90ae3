/*
 * Follows a chat flow for the buddy chosen in the picker, using the screen the dialog reports,
 * then closes the dialog.
 */
package com.melrodex.shots.views.holders;

import android.content.DialogInterface;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.BuddySelectListener;

final class ContactCardDialogActionListener extends BuddySelectListener {
    ContactCardDialogActionListener(ContactCardActionListener listener) {
    }

    @Override
    public final void onBuddySelected(DialogInterface dialog, BuddyWrapper buddy, Screen screen) {
        FlowEvent flowEvent = new FlowEvent(screen, new ChatFlowArgs(buddy.getId()));
        buddy.follow(flowEvent);
        // Dismissal comes last, so the dialog closes only after follow returns normally.
        dialog.dismiss();
    }
}
