/*
 * A custom on/off switch drawn from three bitmaps: an on track, an off track and a thumb. Touch
 * events update thumbX and the dragging flag. onDraw reads these together with checked to choose
 * the track and place the thumb. Release or cancel settles checked by which half of the track the
 * touch ended on, and calls the toggle callback only when the value changed. setChecked changes
 * the value from code without calling the callback.
 */
package com.melrodex.shots.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shots.android.R;

public class SwitchButton extends View implements View.OnTouchListener {
	/**
	 * Set by setChecked when it turns the switch on. It forces one frame in the on state, then
	 * clears itself.
	 */
	private boolean animating;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;

	private Rect onRect;
	private Rect offRect;

	private boolean checked = false;
	private boolean dragging = false;
	/**
	 * Finger x during a drag, in view pixels. After release or cancel it holds an adjusted resting
	 * value.
	 */
	private float thumbX;
	private float downX;

	private ToggleCallback toggleListener;
	/**
	 * Guards the callback. It becomes true on the first setOnToggleListener call.
	 */
	private boolean hasListener = false;

	private boolean touchEnabled = true;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps();
	}

	public SwitchButton(Context context) {
		super(context);
		loadBitmaps();
	}

	private void loadBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_on);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_button);

		// offRect holds the thumb at the left edge, and onRect holds it flush with the track's
		// right edge. With a 100 px track and a 40 px thumb, onRect.left is 60.
		offRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		onRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), thumbBitmap.getHeight());

		// The view handles its own touches through onTouch below.
		setOnTouchListener(this);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		Paint altPaint = new Paint();

		// The on track's top-left pixel becomes the multiply colour of a lighting filter whose
		// added colour is camera_grey. That filter tints the on track.
		int firstPixel = onBitmap.getPixel(0, 0);
		paint.setColorFilter(new LightingColorFilter(firstPixel, getResources().getColor(R.color.camera_grey)));

		float currentThumbPosition = 0;

		// The track follows the thumb's half: left of the midpoint draws the off track, otherwise
		// the on track. The position set here is replaced in both branches below.
		if (thumbX < onBitmap.getWidth() / 2) {
			canvas.drawBitmap(offBitmap, matrix, altPaint);
			currentThumbPosition += onBitmap.getWidth() - thumbBitmap.getWidth();
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		// While dragging, the thumb centres on the finger: thumbX 70 with a 40 px thumb draws it
		// at 50. Past the right edge it sits at track width minus half a thumb, and the final
		// clamp then pulls it back inside.
		if (dragging) {
			if (thumbX >= onBitmap.getWidth())
				currentThumbPosition = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			else if (thumbX < 0)
				currentThumbPosition = 0;
			else
				currentThumbPosition = thumbX - thumbBitmap.getWidth() / 2;
		} else {
			// When not dragging, the resting rect for checked decides the thumb position, and the
			// matching track is drawn over the earlier one.
			if (checked) {
				currentThumbPosition = this.onRect.left;
				canvas.drawBitmap(onBitmap, matrix, paint);
			} else {
				currentThumbPosition = this.offRect.left;
				canvas.drawBitmap(offBitmap, matrix, altPaint);
			}
		}

		// One frame after setChecked(true) draws the on state. The flag then clears, so later
		// frames follow checked.
		if(animating){
			canvas.drawBitmap(onBitmap, matrix, paint);
			currentThumbPosition = onRect.left;
			animating = !animating;
		}

		// Final clamp keeps the thumb inside the track, from 0 to track width minus thumb width.
		// That is 0 to 60 for a 100 px track and a 40 px thumb.
		if (currentThumbPosition < 0) {
			currentThumbPosition = 0;
		} else if (currentThumbPosition > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			currentThumbPosition = onBitmap.getWidth() - thumbBitmap.getWidth();
		}

		canvas.drawBitmap(thumbBitmap, currentThumbPosition, 0, altPaint);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (touchEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Touches that start right of or below the on bitmap are refused, so no later
				// events of that gesture reach this view.
				if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight()) {
					return false;
				}

				dragging = true;
				downX = event.getX();
				thumbX = downX;
				break;

			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				// Cancel settles by the last thumbX seen, while release uses the release event's
				// own x.
				boolean beforeCancel = checked;

				if (thumbX >= onBitmap.getWidth() / 2) {
					checked = true;
					thumbX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				} else {
					checked = false;
					thumbX -= thumbBitmap.getWidth() / 2;
				}

				if (hasListener && beforeCancel != checked)
					toggleListener.onToggled(checked);
				break;

			case MotionEvent.ACTION_UP:
				dragging = false;
				boolean before = checked;

				// With a 100 px track and a 40 px thumb, release at x 55 sets thumbX to 80 and
				// checked to true. Release at x 30 leaves checked false.
				if (event.getX() >= onBitmap.getWidth() / 2) {
					thumbX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				} else {
					thumbX -= thumbBitmap.getWidth() / 2;
				}

				// Releasing the touch sets the state from which side of the midpoint it ends on
				checked = event.getX() >= onBitmap.getWidth() / 2;

				// The listener fires only if the release changed the state.
				if (hasListener && before != checked)
					toggleListener.onToggled(checked);
				break;

			case MotionEvent.ACTION_MOVE:
				// Only the position changes while moving. checked is decided at release or cancel.
				thumbX = event.getX();
				break;
			}

			invalidate();

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does not call the toggle callback. Turning on sets animating so the next frame draws the on
	 * state. Turning off draws from checked alone.
	 */
	public final void setChecked(boolean on) {
		if (this.checked != on) {
			this.checked = on;
			this.animating = this.checked;
			invalidate();
		}
	}

	/**
	 * Only one callback is held, so a later call replaces the earlier one.
	 */
	final public void setOnToggleListener(ToggleCallback listener) {
		this.hasListener = true;
		this.toggleListener = listener;
	}

	/**
	 * When disabled, onTouch returns false for every event, so touches pass the view by. checked
	 * is unchanged.
	 */
	final public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
		invalidate();
	}
}
