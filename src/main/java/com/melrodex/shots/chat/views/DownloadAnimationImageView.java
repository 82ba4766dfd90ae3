/*
 * Draws a white, round-capped arc on top of the normal ImageView content. setProgress rebuilds the
 * arc from the current view size and calls invalidate. onDraw paints the image first and then the
 * arc, and adds nothing until setProgress has run.
 */
package com.melrodex.shots.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DownloadAnimationImageView extends ImageView {

    private Paint paint = new Paint();
    private Path path;

    private float progress;
    private float density;
    private float strokeWidth;

    public DownloadAnimationImageView(Context context) {
        super(context);
        initPaint();
    }

    public DownloadAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DownloadAnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        density = getContext().getResources().getDisplayMetrics().density;
        // Three density-independent pixels converted to pixels; density 2.0 gives a 6 px stroke.
        strokeWidth = 3 * density;
        paint.setStrokeWidth(strokeWidth);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        Path circle = new Path();
        // The size is read on each call, so a call made before layout, when both are 0, builds the
        // arc from an inverted rectangle.
        float w = getWidth();
        float h = getHeight();
        circle.moveTo(0, 0);
        // The oval is inset by half the stroke so the stroke stays inside the view. The arc starts
        // at -90 degrees, the top, and sweeps progress * 360 degrees, so 0.25 draws a quarter
        // circle clockwise.
        circle.addArc(new RectF(strokeWidth / 2, strokeWidth/2, w - strokeWidth/2, h - strokeWidth/2), -90, this.progress * 360);
        this.path = circle;
        DashPathEffect dashPathEffect = null;
        if (this.progress < 100) {
            PathMeasure pathMeasure = new PathMeasure(this.path, false);
            float length = pathMeasure.getLength();
            float drawLength = length;
            float space = length - drawLength;
            // space is 0 here, so the pattern starts with a dash as long as the whole arc, and the
            // full arc is drawn.
            float[] intervals = new float[] { length, length };
            dashPathEffect = new DashPathEffect(intervals, space);
        }
        paint.setPathEffect(dashPathEffect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
