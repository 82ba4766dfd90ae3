package com.melrodex.shots.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout with switched-on touch delegate for extended button click area.
 * Only 1st children is supported
 */
public class ClickAreaLayout extends FrameLayout {
    /**
     * Reused on every layout pass, so the rectangle handed to the touch delegate is rebuilt in
     * place.
     */
    private Rect touchArea = new Rect();

    /**
     * Needed constructor from Framelayout
     */
    public ClickAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Check {@link FrameLayout#onLayout(boolean, int, int, int, int)}.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        View button =  getChildAt(0);
        button.getHitRect(touchArea);
        // The delegated area is the full bounds of this layout in its own coordinates.
        touchArea.set(0, 0, getWidth(), getHeight());
        TouchDelegate touchDelegate = new TouchDelegate(touchArea, button);
        setTouchDelegate(touchDelegate);
    }
}
