/*
 * The refreshing flag and the rotation angle are the shared state: start, reset and setRefreshing
 * change them, and onDraw reads them. Outside a refresh the ring's sweep follows the view's size;
 * during one, onDraw advances the rotation and posts its own next frame, so the spin lasts until
 * reset.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Header of CircleRefreshLayout: a ring on a round background that fills as the content is
 * pulled down and spins while refreshing. When a refresh ends it runs the start action, which
 * slides the content back.
 */
public class RefreshHeaderView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    /**
     * Radius cap in pixels: 20 dp times density, so 40 px at density 2.
     */
    private final float maxRadius;
    private boolean refreshing;
    /**
     * Start angle in degrees of the spinning arc, kept in 0..350 by onDraw.
     */
    private float rotation;
    private RefreshCallback startAction;

    public RefreshHeaderView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        maxRadius = 20 * context.getResources().getDisplayMetrics().density;
    }

    public final void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public final void setRingBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public final void setRingWidth(int width) {
        ringPaint.setStrokeWidth(width);
        invalidate();
    }

    public final void setStartAction(RefreshCallback action) {
        startAction = action;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            start();
        } else {
            reset();
        }
    }

    public final void start() {
        refreshing = true;
        invalidate();
    }

    /**
     * Ends the refresh and runs the start action.
     */
    public final void reset() {
        refreshing = false;
        rotation = 0;
        invalidate();
        // Runs on every reset, also for setRefreshing(false) when no refresh is running.
        if (startAction != null) {
            startAction.execute();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100 by 60 view with a 4 px stroke at density 2 gives min(40, 30 - 4) = 26 px,
        // so the 30 px background circle just fits the short side.
        final float radius = Math.min(maxRadius, Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth());
        // A view too small for the stroke draws nothing, and while refreshing no next frame is
        // posted.
        if (radius <= 0) {
            return;
        }
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius + ringPaint.getStrokeWidth(), backgroundPaint);
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (refreshing) {
            canvas.drawArc(ringBounds, rotation, 270, false, ringPaint);
            rotation = (rotation + 10) % 360;
            postInvalidateOnAnimation();
        } else {
            // The sweep starts at the top and grows with the radius: 26 of 40 px gives 234°, and
            // maxRadius gives a full ring.
            canvas.drawArc(ringBounds, -90, 360 * radius / maxRadius, false, ringPaint);
        }
    }
}
