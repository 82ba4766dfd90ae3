/*
 * Copies the checkbox state to the item's selected flag, then posts an event that carries no id or
 * state, so subscribers read selection from the items.
 */
package com.melrodex.shots.views.holders;

import android.widget.CompoundButton;

import com.melrodex.shots.events.ListItemSelectedEvent;

import de.greenrobot.event.EventBus;

final class SelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SelectViewHolder holder;

    SelectCheckListener(SelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        holder.item.setSelected(isChecked);
        EventBus.getDefault().post(new ListItemSelectedEvent());
    }
}
