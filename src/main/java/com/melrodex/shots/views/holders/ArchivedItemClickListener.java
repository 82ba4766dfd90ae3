/*
 * Opens the archived screen on click through a static call on the holder class.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ArchivedItemClickListener implements View.OnClickListener {
    private ArchivedItemViewHolder holder;

    ArchivedItemClickListener(ArchivedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so every view sharing this listener opens the same screen.
        ArchivedItemViewHolder.openArchivedScreen();
    }
}
