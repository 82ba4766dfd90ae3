package com.melrodex.shots.views.holders;

import android.view.View;

final class SimpleCardClickListener implements View.OnClickListener {
    private SimpleCardViewHolder holder;

    SimpleCardClickListener(SimpleCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The holder is passed to its own openAttachScreen as the argument.
        SimpleCardViewHolder.openAttachScreen(holder);
    }
}
