/*
 * Routes a row click to the holder's checkbox by toggling it, so the whole row acts like the box.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {
    private SelectViewHolder holder;

    SelectClickListener(SelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.checkBox.toggle();
    }
}
