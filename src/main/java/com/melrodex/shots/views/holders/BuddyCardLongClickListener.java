/*
 * Shows an options dialog for a buddy card on long press, built from a fixed array of options
 * keyed by string id. The press is consumed by returning true.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.view.View;

import com.melrodex.shots.common.utils.BuddyOptionHandler;
import com.melrodex.shots.ui.components.OptionsDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

final class BuddyCardLongClickListener implements View.OnLongClickListener {
    private BuddyCardViewHolder holder;
    private BuddyOptionHandler.BuddyOption[] options;

    BuddyCardLongClickListener(BuddyCardViewHolder holder, BuddyOptionHandler.BuddyOption[] options) {
        this.holder = holder;
        this.options = options;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A LinkedHashMap keeps the options in array order. Two options with the same string id
        // leave only the later one, in the earlier one's slot.
        Map map = new LinkedHashMap<>();
        for (BuddyOptionHandler.BuddyOption option : options) {
            map.put(option.getStringId(), option);
        }
        OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(map, null, null);
        dialog.setModel(holder.buddy);
        // The cast needs holder.context to be an Activity. Any other Context throws
        // ClassCastException.
        dialog.show(((Activity) holder.context).getFragmentManager(), "ListDialog");
        return true;
    }
}
