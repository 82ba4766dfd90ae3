/*
 * Keeps a buddy list item's selected flag in step with its checkbox and announces each change on
 * the event bus with the buddy's id and new state.
 */
package com.melrodex.shots.views.holders;

import android.util.Log;
import android.widget.CompoundButton;

import com.melrodex.shots.events.ListItemSelectedEvent;

import de.greenrobot.event.EventBus;

final class SelectBuddyCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SelectBuddyViewHolder holder;

    SelectBuddyCheckListener(SelectBuddyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The flag is set before logging and posting, so both see the new state.
        holder.buddyItem.setSelected(isChecked);
        Log.v("into", "Check Changed " + holder.buddyItem.isSelected());
        EventBus.getDefault().post(new ListItemSelectedEvent(holder.buddyItem.getUser().getId(), isChecked));
    }
}
