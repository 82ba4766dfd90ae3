package com.melrodex.shots.views.holders;

import android.view.View;

final class DividerCardClickListener implements View.OnClickListener {
    private DividerCardViewHolder holder;
    DividerCardClickListener(DividerCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Same call as the simple card listener: the holder is passed to its own attachScreen.
        DividerCardViewHolder.attachScreen(holder);
    }
}
