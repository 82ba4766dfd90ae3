/*
 * A SeekBar turned upright. onMeasure and onSizeChanged swap width and height, so the superclass
 * lays out a horizontal bar along the view's long side. onDraw rotates the canvas to stand that
 * bar up. onTouchEvent maps the finger's y to progress, with the top as max. setProgress calls
 * onSizeChanged again after each change.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.shots.android.R;

public class VerticalSeekBar extends SeekBar {

	/**
	 * True when assertions are off for this class. In that case the null check in
	 * tintProgressDrawable is skipped.
	 */
	private static boolean assertionsDisabled = !VerticalSeekBar.class
			.desiredAssertionStatus();

	private SeekBar.OnSeekBarChangeListener seekListener;

	public VerticalSeekBar(Context context) {
		super(context);
		tintProgressDrawable();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tintProgressDrawable();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		tintProgressDrawable();
	}

	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes height as width, so the superclass sizes a horizontal bar along the view's long
		// side.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	protected final synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The superclass measured with swapped specs, so its results are swapped back for the real
		// view.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	protected final void onDraw(Canvas c) {
		// Rotating by -90 degrees turns the x axis upward. Shifting by -height moves the drawing
		// back into view, so the bar's start lands at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	public final void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekbarchangelistener) {
		this.seekListener = seekbarchangelistener;
		super.setOnSeekBarChangeListener(seekbarchangelistener);
	}

	public final boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Progress from y, with the top as max. With max 100 and height 400, a touch at y 100
			// gives 100 - 25 = 75. SeekBar clamps values outside 0..max.
			setProgress(getMax()
					- (int) (getMax() * event.getY() / getHeight()));
			// Only start and stop tracking are forwarded here. Progress changes reach the listener
			// through the superclass.
			if (this.seekListener != null) {
				this.seekListener.onStartTrackingTouch(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			setProgress(getMax()
					- (int) (getMax() * event.getY() / getHeight()));
			break;
		case MotionEvent.ACTION_UP:
			setProgress(getMax()
					- (int) (getMax() * event.getY() / getHeight()));
			if (this.seekListener != null) {
				this.seekListener.onStopTrackingTouch(this);
			}
			break;
		// Cancel ends tracking without moving progress.
		case MotionEvent.ACTION_CANCEL:
			if (this.seekListener != null) {
				this.seekListener.onStopTrackingTouch(this);
			}
			break;
		}
		// Returning true for every action keeps the later events of the gesture coming to this
		// view.
		return true;
	}

	public final void setProgress(int progress) {
		super.setProgress(progress);
		// Passes an old size of 0,0, and the override above swaps width and height again.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	private void tintProgressDrawable() {
		Drawable d = getProgressDrawable();
		if (!assertionsDisabled && d == null)
			throw new AssertionError();
		// White with SRC_IN keeps the drawable's alpha and replaces its colour, giving a white
		// bar.
		d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	}

	@Override
	public void setThumb(Drawable thumb) {
		Drawable thumbDrawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			thumbDrawable = getResources().getDrawable(R.drawable.slider_zoom);
		else
			thumbDrawable = getResources().getDrawable(
					R.drawable.slider_zoom_filled);
		thumbDrawable.setColorFilter(
				getContext().getResources().getColor(
						R.color.camera_very_dark_grey), PorterDuff.Mode.SRC_IN);
		super.setThumb(thumbDrawable);
	}

}
