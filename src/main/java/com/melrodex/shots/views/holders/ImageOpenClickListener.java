/*
 * Click listener installed by ImageResetRunnable; any tap passes that runnable's holder to the
 * static ImageMessageViewHolder.openImage.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ImageOpenClickListener implements View.OnClickListener {

    private ImageResetRunnable parent;

    ImageOpenClickListener(ImageResetRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        ImageMessageViewHolder.openImage(this.parent.holder);
    }
}
