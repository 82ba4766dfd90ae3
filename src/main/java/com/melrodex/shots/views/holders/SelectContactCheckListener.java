/*
 * Copies the checkbox onto the contact item's selected flag, then posts an argument-free
 * ListItemSelectedEvent that only signals that some selection changed.
 */
package com.melrodex.shots.views.holders;

import android.widget.CompoundButton;

import com.melrodex.shots.events.ListItemSelectedEvent;

import de.greenrobot.event.EventBus;

final class SelectContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SelectContactViewHolder holder;

    SelectContactCheckListener(SelectContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The flag is set first, so subscribers see it already updated.
        holder.item.setSelected(isChecked);
        EventBus.getDefault().post(new ListItemSelectedEvent());
    }
}
