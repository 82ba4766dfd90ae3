/*
 * ImageView that tints its image and strokes a rounded outline inset by the stroke width, drawn as
 * two dashes that travel around it. DashAnimation calls updateDashEffect on each frame, which
 * rebuilds the path from the current size and shifts the dash phase. onDraw then strokes that path
 * over the image.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.shots.android.R;

public class UpdateAnimationImageView extends ImageView {

    /**
     * Width in pixels, 0.667 dp; at density 3 it is 2.001 px.
     */
    float strokeWidth;
    float cornerRadius;
    Paint paint = new Paint();
    Path path;

    private final Animation dashAnimation = new DashAnimation(this);
    private float density;

    void updateDashEffect(float progress) {
        getWidth();

        // Clamped at 1 so the dash phase below never goes negative.
        progress = (progress > 1F) ? 1F : progress;

        Path path = new Path();
        float w = getWidth();
        float h = getHeight();

        path.moveTo(0F, 0F);
        // Inset by the full stroke width on each side so the whole stroke stays inside the view.
        RectF rectF = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        this.path = path;

        final PathMeasure pathMeasure = new PathMeasure(this.path, false);
        float length = pathMeasure.getLength();

        // Example: a length of 400 px gives stride floor(40) = 40 and space (400 - 80) / 2 = 160,
        // so two 160 px dashes and two 40 px gaps cover the outline exactly once.
        float stride = (float) Math.floor(length * 0.10F);
        float space = (length - 2F * stride) / 2F;

        // The phase falls from length to 0 as progress goes from 0 to 1, sliding the pattern one
        // full loop per cycle, so restarting causes no visible jump.
        final DashPathEffect pathEffect = new DashPathEffect(new float[]{space, stride, space, stride}, (1F - progress) * length);
        paint.setPathEffect(pathEffect);
    }

    public UpdateAnimationImageView(Context context) {
        super(context);
        initPaint();
    }

    public UpdateAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UpdateAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        density = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = density * 0.667F;
        paint.setStrokeWidth(strokeWidth);
        cornerRadius = density * 10F;

        // Restarts forever with linear timing, so the dashes move at a steady speed through each
        // 1.25 s cycle.
        dashAnimation.setRepeatMode(Animation.RESTART);
        dashAnimation.setRepeatCount(Animation.INFINITE);
        dashAnimation.setInterpolator(new LinearInterpolator());
        dashAnimation.setDuration(1250L);
        final int textColor = getResources().getColor(R.color.dark_gray_text);
        // SRC_IN replaces the image's colors with the text color but keeps its alpha; the outline
        // uses the same color.
        setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        paint.setColor(textColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = this.path;
        // Null until updateDashEffect first runs, so until then only the image is drawn.
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
