/*
 * Starts the timed fade-out of a CameraHintView when the view's handler runs it after show. It
 * plays the icon hide animation only when animateIcon is set. It stores the text hide animator in
 * the view so hide can cancel it, and plays a 300 ms accelerating fade created on first use. The
 * fade's end reaches the callback through the shared fadeListener.
 */
package com.melrodex.shots.app.camera;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.shots.android.R;

final class HintHideTask implements Runnable {

	private CameraHintView hint;
	
	HintHideTask(CameraHintView hint) {
		this.hint = hint;
	}
	
	@Override
	public final void run() {
		if (true == hint.getAnimateIcon()) {
			Animation animation = AnimationUtils.loadAnimation(hint.getContext(), R.anim.settings_change_hide);
			this.hint.icon.startAnimation(animation);
		}

		AnimatorSet hintTextAnim = (AnimatorSet)AnimatorInflater.loadAnimator(hint.getContext(), R.animator.animated_text_view_hide);
		hintTextAnim.setTarget(hint.hintText);
		hint.textAnimator = hintTextAnim;
		hint.textAnimator.start();

		if (null == hint.fadeOut) {
			hint.fadeOut = new AlphaAnimation(1.0f, 0.0f);
			hint.fadeOut.setInterpolator(new AccelerateInterpolator());
			hint.fadeOut.setDuration(300);
			hint.fadeOut.setAnimationListener(hint.fadeListener);
		}

		hint.startAnimation(hint.fadeOut);
	}
	
}
