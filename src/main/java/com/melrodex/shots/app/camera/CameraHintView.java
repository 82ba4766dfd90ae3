/*
 * Shows a camera hint, an icon with optional frames plus a text line, that fades in, stays for a
 * timed span and fades out. configure must run before show, since it sets the font and the frames
 * that both read. show posts hideTask on the handler, and that task or a direct hide() call starts
 * a fade-out whose end reaches the callback through fadeListener.
 */
package com.melrodex.shots.app.camera;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.common.utils.FramesAnimation;
import com.melrodex.shots.ui.components.AnimatedTextView;
import com.shots.android.R;

import java.util.List;

public class CameraHintView extends RelativeLayout {

	protected AnimatedTextView hintText;
	protected ImageView icon;
	private FramesAnimation frames;

	HintCallback listener;

	/**
	 * Once true, later show calls return at once.
	 */
	private boolean shown = false;
	private Handler handler = new Handler();
	private AppFonts fontHolder;
	private boolean animateIcon;
	private Animation fadeIn;
	Animation fadeOut;
	private Animation quickFadeOut;
	
	/**
	 * Shared by fadeOut and quickFadeOut, so both end paths stop the frames and notify the
	 * callback.
	 */
	Animation.AnimationListener fadeListener = new HintAnimationListener(this);
	
	/**
	 * Posted by show and removed by hide, so an early hide stops the timed fade-out.
	 */
	private Runnable hideTask = new HintHideTask(this);
	/**
	 * Holds the running show or hide text animator so that hide can cancel either one.
	 */
	AnimatorSet textAnimator;
	private long hideDuration;
	
	public CameraHintView(Context context) {
		super(context);
	}

	public final boolean getAnimateIcon() {
		return animateIcon;
	}

	public final void setAnimateIcon(boolean animateIcon) {
		this.animateIcon = animateIcon;
	}
	
	/**
	 * A resId of -1 keeps the current icon, and null frames keep any earlier FramesAnimation; the
	 * typeface is loaded only once.
	 */
	public final void configure(int resId, int[] frames, long frameDuration, String text, HintCallback listener) {

		if (-1 != resId) {
			Drawable drawable = getContext().getResources().getDrawable(resId);
			icon.setImageDrawable(drawable);
		}

		if (null != frames) {
			this.frames = new FramesAnimation(icon, frames, frameDuration);
		}

		if (null == fontHolder) {
			fontHolder = FontFactory.create(getContext());
			hintText.setTypeface(fontHolder.typeface);
		}

		// Pads odd-length text to an even length, e.g. "Flash" (5) becomes "Flash " (6); text must
		// not be null.
		if (1 == text.length() % 2) text = text + " ";

		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, measureTextSize(text));
		hintText.setText(text);
		hintText.setSpacing(0);
		this.listener = listener;

		setVisibility(View.INVISIBLE);
	}

	// Binary search for the largest text size that fits into 80% of the screen width.
	private int measureTextSize(String text) {
		Paint paint = new Paint();
		paint.setTypeface(fontHolder.typeface);

		int min = getContext().getResources().getDimensionPixelSize(R.dimen.camera_settings_min_text_size);
		int max = getContext().getResources().getDimensionPixelSize(R.dimen.camera_settings_max_text_size);
		// This is 80% of the screen width, e.g. 1080 << 3 = 8640, and 8640 / 10 = 864 px.
		int textWidth = (DeviceUtils.getScreenWidth() << 3) / 10;
		// Stays at min when even the smallest size is too wide.
		int size = min;

		while (min <= max) {
			int mid = (min + max) / 2;
			paint.setTextSize(mid);
			Rect rect = new Rect();
			paint.getTextBounds(text, 0, text.length(), rect);
			if (rect.width() <= textWidth) {
				min = mid + 1;
				size = mid;
			} else {
				max = mid - 1;
			}
		}

		return size;
	}	

	public final void show() {

		// Make sure we are not doing anything when hint is being shown.
		if (true == this.shown) return;

		shown = true;

		if (null == fadeIn) {
			fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setInterpolator(new DecelerateInterpolator());
			fadeIn.setDuration(500);
		}

		startAnimation(fadeIn);

		setVisibility(View.VISIBLE);

		if (null != frames) {
			frames.start();
		}

		// Use default duration of 2 sec if there are no frames or they have no duration.
		long fullDuration = (null != frames) ? frames.getTotalDuration() : 0;
		// For example, frames totalling 3000 ms give 3000, while no frames or 0 ms give 2000.
		final long duration = (0 != fullDuration) ? fullDuration : 2000;

		// Trigger hide event just before hide animation will be launched.
		final long variance = getHideDuration();

		if (true == animateIcon) {
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.settings_change_show);
			icon.startAnimation(anim);
		}

		AnimatorSet hintTextAnim = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), R.animator.animated_text_view_show);
		hintTextAnim.setTarget(hintText);
		textAnimator = hintTextAnim;
		textAnimator.start();		

		// For example, a 2000 ms duration and a 500 ms hide animation post the task 1500 ms ahead,
		// so the hide ends near the full duration.
		handler.postDelayed(hideTask, (duration - variance));
	}

	/**
	 * Cancels the pending hideTask, the view and text animations, the frames and the property
	 * animator, then plays a 200 ms fade whose end notifies the callback.
	 */
	public final void hide() {

		handler.removeCallbacks(hideTask);
		clearAnimation();

		if (null != textAnimator) {
			textAnimator.cancel();
			textAnimator = null;
		}

		stopFrames();

		if (Build.VERSION.SDK_INT >= 14) {
			ViewPropertyAnimator animate = this.animate();
			if (null != animate) {
				animate.cancel();
			}
		}

		if (null == quickFadeOut) {
			quickFadeOut = new AlphaAnimation(1.0f, 0.0f);
			quickFadeOut.setInterpolator(new DecelerateInterpolator());
			quickFadeOut.setDuration(200); // Do it quicker than from shown state.					
			quickFadeOut.setAnimationListener(fadeListener);
		}

		startAnimation(quickFadeOut);
	}
	
	/**
	 * Package-private so HintAnimationListener can stop the frames after a fade-out; it does
	 * nothing when there are no frames.
	 */
	final void stopFrames() {
		if (null != frames) {
			frames.stop();
		}
	}

	/**
	 * Sums the child durations of settings_change_hide once and caches the total; a sum of 0 is
	 * reloaded on every call.
	 */
	private long getHideDuration() {
		if (0 == hideDuration) {
			final AnimationSet animSet = (AnimationSet)AnimationUtils.loadAnimation(getContext(), R.anim.settings_change_hide);
			final List<Animation> anims = animSet.getAnimations();

			hideDuration = 0;
			for (Animation anim : anims) {	
				hideDuration += anim.getDuration();
			}
		}

		return hideDuration;		
	}
}
