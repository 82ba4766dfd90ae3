/*
 * Grows a view's hit rectangle by a padding and sends touches inside that area to another view.
 * ViewHelper.expandTouchArea posts it to the target view.
 */
package com.melrodex.shots.common.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Expand the hitbox of an Android View
 */
final class TouchAreaExpander implements Runnable
{
    private View view;
    private int  padding;
    private View targetView;
    private View delegateView;

    TouchAreaExpander(View parentView, int padding, View targetView, View delegateView)
    {
        this.view = parentView;
        this.padding = padding;
        this.targetView = targetView;
        this.delegateView = delegateView;
    }

    @Override
    public void run()
    {
        Rect hitRect = new Rect();

        view.getHitRect( hitRect );

        // The rectangle uses the coordinates of parentView's parent; a padding of 20 turns
        // (10,10,50,50) into (-10,-10,70,70).
        hitRect.top -= padding;
        hitRect.left -= padding;
        hitRect.right += padding;
        hitRect.bottom += padding;

        TouchDelegate tDelegate = new TouchDelegate( hitRect, delegateView );

        // This replaces any touch delegate already set on targetView.
        targetView.setTouchDelegate( tDelegate );
    }
}
