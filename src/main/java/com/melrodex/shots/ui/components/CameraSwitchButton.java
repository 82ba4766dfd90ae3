/*
 * Draws a camera switch as a background bitmap with a round thumb that the user drags or taps
 * between the left and right ends. Touch events update dragX and checked, and each event calls
 * invalidate, so onDraw places the thumb from that shared state. A change of checked that comes
 * from touch is reported to the listener. Backgrounds are shrunk to the action bar height, and the
 * same ratios scale the thumb. degree chooses pre-rotated backgrounds and turns the thumb, and
 * switchColor sets the circle drawn under the thumb.
 */
package com.melrodex.shots.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.melrodex.shots.common.utils.Color;
import com.shots.android.R;

public class CameraSwitchButton extends View implements View.OnTouchListener {

	private boolean checked = false, dragging = false;
	private Rect leftBounds, rightBounds;
	private Bitmap leftBitmap, rightBitmap, thumbBitmap;
	/**
	 * downX records the press position; dragX is the current touch x, and on release it is reset
	 * to where the thumb should rest.
	 */
	private float downX, dragX;
	private CheckChangeListener changeListener;
	/**
	 * pendingSwitch is raised only when setChecked turns the switch on. It makes the next onDraw
	 * place the thumb at the right end once.
	 */
	private boolean hasListener = false, pendingSwitch;
	/**
	 * applyRotation and rotateBitmap handle degree values 0, 90, 180 and 270; switchColor is
	 * passed to Color.get for the circle colour.
	 */
	private int switchColor = 1, degree = 0, actionBarHeight = 0;
	private Context context;
	/**
	 * These stay 0 until scaleBitmaps shrinks the backgrounds; loadThumb scales the thumb only
	 * when both are positive.
	 */
	private double scaleX = 0, scaleY = 0;
	private boolean photoTaken = false;

	public CameraSwitchButton(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CameraSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CameraSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public void setOnChangedListener(CheckChangeListener l) {
		hasListener = true;
		this.changeListener = l;
	}

	/**
	 * This changes the state without calling the change listener; only a finished touch notifies
	 * it.
	 */
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			pendingSwitch = checked;
			invalidate();
		}
	}

	public boolean getChecked() {
		return checked;
	}

	private void init() {
		TypedValue typedValue = new TypedValue();
		// When the theme defines actionBarSize, its dimension is converted to pixels and becomes
		// the target background height.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());			
		}
		
		leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes);
		rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes);
		
		// Scaling must come before the thumb is loaded, because it sets scaleX and scaleY, which
		// loadThumb reads.
		scaleBitmaps();

		thumbBitmap = loadThumb(true);
		
		// leftBounds and rightBounds are thumb-sized rectangles at the two ends of the background;
		// their left edges are the resting thumb positions.
		leftBounds = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		rightBounds = new Rect(rightBitmap.getWidth() - thumbBitmap.getWidth(), 0, rightBitmap.getWidth(), thumbBitmap.getHeight());
		this.setOnTouchListener(this);
	}
	
	private void scaleBitmaps() 
	{
		// Only shrinks: a background shorter than the action bar keeps its size, and the scale
		// ratios keep their previous values.
		if (leftBitmap.getHeight() < actionBarHeight) {
			return;
		}
						
	    int oldWidth = leftBitmap.getWidth();
		int oldHeight = leftBitmap.getHeight();
				
		int newHeight = actionBarHeight - 2; // -2 to avoid touching the borders
		// For example, a 200x100 image with a 56-pixel action bar becomes 108x54, giving scaleX
		// and scaleY of 0.54.
		int newWidth = (int) ((double)leftBitmap.getWidth() / (double)leftBitmap.getHeight() * newHeight); // Keep the aspect ratio

		leftBitmap = Bitmap.createScaledBitmap(leftBitmap, newWidth, newHeight, true);
		rightBitmap = Bitmap.createScaledBitmap(rightBitmap, newWidth, newHeight, true);

		scaleX = (double)newWidth / (double)oldWidth;
		scaleY = (double)newHeight / (double)oldHeight;
	}

	/**
	 * Reloads only the thumb; unlike setSwitchDegree, this doesn't reload the backgrounds for the
	 * new angle.
	 */
	public void setSwitchStyle(int switchColor, int degree) {
		this.switchColor = switchColor;
		this.degree = degree;
		thumbBitmap = loadThumb(checked);
		invalidate();

	}

	public void setSwtichColor(int color) {
		this.switchColor = color;
		thumbBitmap = loadThumb(checked);
		invalidate();
	}
	
	public void setSwitchDegree(int degree) {
		this.degree = degree;
		applyRotation();
		invalidate();
	}

	private void applyRotation() {
		Matrix matrix = new Matrix();
		// Each angle picks its own background resource; any other value keeps the current
		// backgrounds and leaves the matrix at identity.
		switch (degree) 
		{
			case 0:
				leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes);
				rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes);
				matrix.setRotate(0);
				break;
				
			case 90:
				leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes_90);
				rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes_90);
				matrix.setRotate(270);
				break;
				
			case 180:
				leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes_180);
				rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes_180);
				matrix.setRotate(180);
				break;
				
			case 270:
				leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes_270);
				rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.camera_all_dudes_270);
				matrix.setRotate(90);
				break;
		}

		// Rescaling the freshly decoded backgrounds also refreshes scaleX and scaleY before the
		// thumb is loaded with them.
		scaleBitmaps();

		thumbBitmap = loadThumb(checked);
		
		// Rotation done only on thumb since the background image rotates already.
		thumbBitmap = Bitmap.createBitmap(thumbBitmap, 0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight(), matrix, true);
	}

	/**
	 * true selects camera_back_select and false selects camera_front_select; the image is scaled
	 * by the background ratios, then turned by rotateBitmap.
	 */
	private Bitmap loadThumb(boolean back) {
		int resId = back ? R.drawable.camera_back_select : R.drawable.camera_front_select;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), resId);
		
		if (scaleX > 0 && scaleY > 0)
		{
			thumb = Bitmap.createScaledBitmap(thumb, (int)(thumb.getWidth() * scaleX), (int)(thumb.getHeight() * scaleY), true);
		}
		
		return rotateBitmap(thumb);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float x;
		// A first choice of x and background from dragX alone; the branches below replace x
		// depending on dragging and checked.
		if (dragX < leftBitmap.getWidth() / 2) {
			x = dragX - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(rightBitmap, 0, 0, null);
		}

		else {
			x = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(leftBitmap, 0, 0, null);
		}

		// While dragging, the thumb's centre follows the finger, pinned to the right end past the
		// background width and to 0 left of it.
		if (dragging) {
			if (dragX >= leftBitmap.getWidth()) {
				x = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			}
			else if (dragX < 0) {
				x = 0;
			}
			else {
				x = dragX - thumbBitmap.getWidth() / 2;
			}
			
		} else {
			// At rest, the thumb sits at the bound that matches checked.
			if (checked) {
				x = rightBounds.left;
				canvas.drawBitmap(leftBitmap, 0, 0, null);
			}
			else {
				x = leftBounds.left;
				canvas.drawBitmap(rightBitmap, 0, 0, null);
			}
		}

		if (pendingSwitch) {
			canvas.drawBitmap(leftBitmap, 0, 0, null);
			x = rightBounds.left;
			pendingSwitch = !pendingSwitch;
		}

		// The final clamp keeps the thumb inside the background; for example, with a 108-wide
		// background and a 54-wide thumb, dragX 100 gives x 73, which is clamped to 54.
		if (x < 0) {
			x = 0;
		}

		else if (x > leftBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = leftBitmap.getWidth() - thumbBitmap.getWidth();
		}
		
		// Assign thumb before updating the color circle
		thumbBitmap = loadThumb(checked);
		
		Paint paint = new Paint();
		// Draw circle below thumb
		paint.setColor(getResources().getColor(Color.get(switchColor).getBase()));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		// The circle is centred on the thumb, with its centre at a height of half the thumb width
		// and a radius 2 pixels under that.
		canvas.drawCircle(x + thumbBitmap.getWidth() / 2, thumbBitmap.getWidth() / 2, thumbBitmap.getWidth() / 2 - 2, paint);
		
		// Draw thumb
		canvas.drawBitmap(thumbBitmap, x, 0, null);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (photoTaken) {
			return false; //cannot switch after photo taken
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press outside the background rectangle isn't consumed and starts no drag.
				if (event.getX() > leftBitmap.getWidth() || event.getY() > leftBitmap.getHeight()) {
					return false;
				}
				dragging = true;
				downX = event.getX();
				dragX = downX;
				break;

			case MotionEvent.ACTION_MOVE:
				dragX = event.getX();
				break;

			case MotionEvent.ACTION_UP:
				dragging = false;
				boolean previouseChecked = checked;
				// The release point decides: at or past half the background width the switch turns
				// on, and the thumb rests at the right end.
				if (event.getX() >= leftBitmap.getWidth() / 2) {
					dragX = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
					checked = true;
				}

				else {
					dragX = dragX - thumbBitmap.getWidth() / 2;
					checked = false;
				}

				// The listener is called only when checked actually changed and a listener was
				// set.
				if (hasListener && previouseChecked != checked) {
					changeListener.onCheckedChanged(checked);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				previouseChecked = checked;
				// A cancelled gesture has no release point, so the last dragX decides instead.
				if (dragX >= leftBitmap.getWidth() / 2) {
					dragX = leftBitmap.getWidth() - thumbBitmap.getWidth() / 2;
					checked = true;
				}

				else {
					dragX = dragX - thumbBitmap.getWidth() / 2;
					checked = false;
				}

				if (hasListener && previouseChecked != checked) {
					changeListener.onCheckedChanged(checked);
				}
				break;
		}

		// Every handled event redraws, so the thumb follows moves.
		invalidate();

		return true;
	}

	public void setOnPhotoTaken(boolean onPhotoTaken) {
		this.photoTaken = onPhotoTaken;
		invalidate();
	}
	
	private Bitmap rotateBitmap(Bitmap bitmap)
	{
		// 90 and 270 are swapped, so the thumb turns the opposite quarter turn; degree 0 returns
		// the bitmap unchanged.
		if (degree != 0)
		{
			Matrix matrix = new Matrix();

			if (degree == 90)
			{
				matrix.setRotate(270);
			}
			else if (degree == 270)
			{
				matrix.setRotate(90);
			}
			else
			{
				matrix.setRotate(degree);
			}
			
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		
		return bitmap;
	}
}
