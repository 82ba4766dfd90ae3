/*
 * Two-label switch that draws "photo" and "video" text side by side, with a thumb drawable that
 * slides between them. All geometry is worked out once in the constructor from the text sizes.
 * onDraw and onTouchEvent share thumbOffset, which runs from 0 (unchecked, thumb over the photo
 * label) to maxThumbOffset (checked, thumb over the video label). A short tap toggles the switch;
 * a drag moves the thumb and, on release, settles on the nearer side. setCheckedAnimated notifies
 * the listener and then sets thumbOffset directly or animates it through THUMB_POSITION.
 */
package com.melrodex.shots.ui.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Property;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.melrodex.shots.common.utils.DeviceUtils;
import com.shots.android.R;

public class SimpleSwitch extends View {
    /**
     * Property that ObjectAnimator uses to animate the thumb position during animated state
     * changes.
     */
    private static final Property<SimpleSwitch, Float> THUMB_POSITION =
            new SwitchProgressProperty(Float.class, "thumbPos");

    private Drawable trackDrawable;
    private Drawable thumbDrawable;

    private ToggleListener listener;
    private boolean checked;

    private Layout photoLayout;
    private Layout videoLayout;

    /**
     * X of the last touch point while dragging the thumb; null when the touch did not start on the
     * thumb.
     */
    private Float downX;
    private long downTime;

    // All these values are in pixels
    private int sidePadding;
    private int verticalPadding;
    /**
     * The 6 is replaced in the constructor by 2dp in pixels.
     */
    private int inset = 6;
    private int gap;
    private int totalWidth;
    private int totalHeight;
    private int textWidth;
    /**
     * Distance the thumb can travel, one label width plus the gap.
     */
    private int maxThumbOffset;

    int thumbOffset;

    public SimpleSwitch(Context context) {
        this(context, null);
    }

    public SimpleSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final String photo = getResources().getString(R.string.capture_screen_photo_mode);
        final String video = getResources().getString(R.string.video);
        photoLayout = createLayout(photo);
        videoLayout = createLayout(video);

        sidePadding = (int) Math.ceil(DeviceUtils.getInstance(context).dpToPx(12));
        verticalPadding = (int) Math.ceil(DeviceUtils.getInstance(context).dpToPx(8));
        gap = (int) Math.ceil(DeviceUtils.getInstance(context).dpToPx(20));
        inset = (int) Math.ceil(DeviceUtils.getInstance(context).dpToPx(2));
        // Both labels get the width of the wider one. With sidePadding 12, gap 20 and textWidth
        // 40, totalWidth = 24+80+20 = 124 and maxThumbOffset = 60.
        textWidth = Math.max(photoLayout.getWidth(), videoLayout.getWidth());
        totalWidth = 2 * sidePadding + 2 * textWidth + gap;
        totalHeight = 2 * verticalPadding + Math.max(photoLayout.getHeight(), videoLayout.getHeight());

        maxThumbOffset = textWidth + gap;

        trackDrawable = getContext().getResources().getDrawable(R.drawable.transparent_rectangle);
        thumbDrawable = getContext().getResources().getDrawable(R.drawable.video_switch_button);
    }

    private Layout createLayout(CharSequence text) {
        final TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, getResources().getDisplayMetrics()));
        textPaint.setColor(getResources().getColor(android.R.color.white));

        // The layout width is the text's desired width rounded up, so each label fits on one line.
        int width = (int) FloatMath.ceil(Layout.getDesiredWidth(text, textPaint));
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
    }

    public final void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public final void setChecked(boolean checked, boolean animated) {
        setCheckedAnimated(checked, animated, false);
    }

    /**
     * The listener is called before the state changes and before any animation, and only when the
     * state really changes. Passing noListener=true sets the state without notifying.
     */
    public final void setCheckedAnimated(boolean checked, boolean animated, boolean noListener) {
        if (this.checked != checked) {
            if (listener != null && !noListener) {
                listener.onToggled(checked);
            }

            this.checked = checked;

            if (!animated) {
                thumbOffset = checked ? maxThumbOffset : 0;
                invalidate();
            } else {
                final float targetPosition = checked ? maxThumbOffset : 0f;
                final ObjectAnimator animator =
                        ObjectAnimator.ofFloat(this, THUMB_POSITION, targetPosition);
                animator.setDuration(250);
                // Auto-cancel is only available above API 17; it lets a new animator on the same
                // property cancel one that is still running.
                if (Build.VERSION.SDK_INT > 17) {
                    animator.setAutoCancel(true);
                }
                animator.start();
            }
        }
    }

    public final void toggle() {
        setCheckedAnimated(!checked, true, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view always takes its text-based size.
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        trackDrawable.setBounds(0, 0, totalWidth, totalHeight);
        trackDrawable.draw(canvas);

        // The thumb spans from thumbOffset+inset to thumbOffset+sidePadding+gap/2+textWidth. With
        // the numbers above at offset 0 it covers 2..62; at offset 60 it covers 62..122, inside
        // the 124-pixel track.
        thumbDrawable.setBounds(thumbOffset + inset, inset,
                thumbOffset + sidePadding + gap / 2 + textWidth, totalHeight - inset);
        thumbDrawable.draw(canvas);

        canvas.save();
        // Each label is centred within its textWidth slot; the narrower label moves right by half
        // the width difference.
        canvas.translate(sidePadding + (textWidth - photoLayout.getWidth()) / 2, verticalPadding);
        photoLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(sidePadding + textWidth + gap + (textWidth - videoLayout.getWidth()) / 2, verticalPadding);
        videoLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();

                    // A drag starts only when the touch lands inside the thumb's horizontal range;
                    // the right edge here uses the photo label's width.
                    float x = event.getX();
                    if (x > thumbOffset + inset &&
                            x < thumbOffset + sidePadding + gap / 2 + photoLayout.getWidth()) {
                        downX = x;
                    } else {
                        downX = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downX != null) {
                        // Moves by the change since the last event, then clamps to
                        // 0..maxThumbOffset.
                        thumbOffset += (int) (event.getX() - downX);
                        downX = event.getX();

                        if (thumbOffset < 0) {
                            thumbOffset = 0;
                        } else if (thumbOffset > maxThumbOffset) {
                            thumbOffset = maxThumbOffset;
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Any touch shorter than 300 ms counts as a tap and toggles the switch
                    // wherever the thumb is.
                    final boolean click = System.currentTimeMillis() - downTime < 300;
                    if (click) {
                        toggle();
                    } else {
                        if (downX != null) {
                            // After a drag, the switch settles on whichever side the thumb passed
                            // halfway toward. With maxThumbOffset 60 an offset of 35 gives
                            // checked. If that equals the current state, setCheckedAnimated will
                            // not act, so the thumb is snapped back directly.
                            final boolean target = thumbOffset > maxThumbOffset / 2;
                            if (target == checked) {
                                thumbOffset = checked ? maxThumbOffset : 0;
                                invalidate();
                            }
                            setCheckedAnimated(target, true, false);
                        }
                    }
                    downX = null;
                    break;
            }
            // While enabled, every event is consumed so the gesture stays with this view; when
            // disabled, events pass through.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled switches are dimmed to 30% opacity, the same as ShareSheet's disabled buttons.
        setAlpha(enabled ? 1.0f : 0.3f);
    }
}
