/*
 * A custom View that draws a faint ring, a red arc over it and, optionally, a white thumb. Every
 * setter stores its value and calls invalidate so onDraw repaints with it.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to the maximum; showSeekBar adds
 * a round thumb at the end of the filled arc.
 */
public class CircularSeekBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * 4 dp in pixels, used as both the ring width and the thumb radius.
     */
    private final float strokeWidth;
    private int maxProgress = 100;
    private int progress;
    private boolean seekBarShown;
    private CircularSeekBarCallback listener = new CircularSeekBarListener(this);

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(Color.argb(96, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.RED);
        thumbPaint.setColor(Color.WHITE);
    }

    public final void showSeekBar() {
        seekBarShown = true;
        invalidate();
    }

    public final void setMaxProgress(int maxProgress) {
        // Existing progress is not clamped again here; a sweep above 360 degrees then draws a full
        // ring.
        this.maxProgress = maxProgress;
        invalidate();
    }

    public final void setProgress(int progress) {
        // Clamped to 0..maxProgress: with maxProgress 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public final int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is taken off so the stroke and thumb stay inside the view. A 200 px
        // square at density 2 gives radius 92.
        final float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
        // Nothing is drawn for a view that is too small or for a maximum of 0 or less, which also
        // avoids dividing by 0.
        if (radius <= 0 || maxProgress <= 0) {
            return;
        }
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        final float sweep = 360f * progress / maxProgress;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // -90 starts the arc at 12 o'clock; progress 25 of 100 sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(bounds, -90, sweep, false, progressPaint);
        if (seekBarShown) {
            // The thumb sits at the arc's end: at 90 degrees of sweep the angle is 0, which places
            // it at (cx + radius, cy).
            final double angle = Math.toRadians(sweep - 90);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                    strokeWidth, thumbPaint);
        }
    }
}
