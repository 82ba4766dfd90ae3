/*
 * ImageView that, when removed from the window, stops any running animation and hides itself. This
 * keeps a leftover animation from playing if the view is attached again.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that clears its animation and hides itself when detached from the window
 */
public class RemovePostAnimationImageView extends ImageView {
    public RemovePostAnimationImageView(Context context) {
        super(context);
    }

    public RemovePostAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemovePostAnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Done before super, while the view is still attached.
        this.clearAnimation();
        this.setVisibility(View.INVISIBLE);
        super.onDetachedFromWindow();
    }
}
