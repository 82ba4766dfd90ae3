/*
 * A click on the row toggles the holder's checkbox, so the row and the box change selection the
 * same way.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class SelectBuddyClickListener implements View.OnClickListener {
    private SelectBuddyViewHolder holder;

    SelectBuddyClickListener(SelectBuddyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.checkBox.toggle();
    }
}
