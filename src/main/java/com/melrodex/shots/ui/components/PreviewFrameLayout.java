/*
 * FrameLayout whose height is always set to four thirds of its measured width, giving a 3:4
 * portrait shape.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout with fixed 3:4 aspect
 */
public class PreviewFrameLayout extends FrameLayout {
    public PreviewFrameLayout(Context context) {
        super(context);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        // Shifting left by 2 multiplies by 4. For width 300: (300<<2)/3 = 1200/3 = 400. Children
        // are measured by super with the original specs and are not measured again for this
        // height.
        final int height = (width << 2) / 3;

        setMeasuredDimension(width, height);
    }
}
