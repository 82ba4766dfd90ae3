/*
 * Animation listener that runs an end action once when the animation ends. It then clears the
 * listener on the view's mAnimation so later runs do not repeat the action.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.animation.Animation;

final class OneShotAnimationListener implements Animation.AnimationListener {

	private GeotagAnimationImageView view;
	private Runnable onEnd;

	OneShotAnimationListener(GeotagAnimationImageView view, Runnable onEnd) {
		this.view = view;
		this.onEnd = onEnd;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// onEnd is called without a null check, so it must be non-null.
		onEnd.run();
		view.mAnimation.setAnimationListener(null);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
