/*
 * Draws a white rectangle outline, 2dp thick, over the view's full bounds; setColor changes the
 * stroke colour and redraws.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class FocusIndicatorView extends View {
    private Paint paint = new Paint();

    public FocusIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // Converts 2dp to pixels with the display density, so the outline looks the same thickness
        // on any screen.
        paint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public final void setColor(int color) {
        paint.setColor(color);
        // Needed because only the paint changed; without it the old colour stays until something
        // else triggers a draw.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
