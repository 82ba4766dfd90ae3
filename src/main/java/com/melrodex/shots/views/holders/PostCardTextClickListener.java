/*
 * Passes the clicked view's current text, as a String, to the holder's processTextCommand.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

final class PostCardTextClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardTextClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view must be a TextView, or the cast throws.
        holder.processTextCommand(((TextView) v).getText().toString());
    }
}
