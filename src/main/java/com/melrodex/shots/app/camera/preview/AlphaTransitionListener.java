/*
 * Drives a GeotagAnimationLayout's alpha from an animation callback. Each update sets the alpha by
 * interpolating linearly between two boxed Float endpoints. Finishing or cancelling forces the
 * exact target alpha, runs the optional end action and detaches the callback from the view.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.common.utils.AnimationCallback;

final class AlphaTransitionListener implements AnimationCallback {

	private GeotagAnimationLayout view;
	private float targetAlpha;
	private Runnable onEnd;

	AlphaTransitionListener(GeotagAnimationLayout view, float targetAlpha, Runnable onEnd) {
		this.view = view;
		this.targetAlpha = targetAlpha;
		this.onEnd = onEnd;
	}

	@Override
	public final void onUpdate(Object startPoint, Object endPoint, float percent) {
		Float startValue = (Float) startPoint;
		Float difference = (Float) endPoint - startValue;
		float currentValue = ((startValue + (difference * percent)));
		view.setAlpha(currentValue);
	}

	@Override
	public final void onFinished() {
		// Sets targetAlpha directly rather than trusting the last update, so a cut-short animation
		// still ends at the intended value.
		view.setAlpha(targetAlpha);
		if (onEnd != null) {
			onEnd.run();
		}
		GeotagAnimationLayout.setAnimationCallback(view, null);
	}

	@Override
	public final void onCancelled() {
		// Cancelling takes the same path as finishing, so the end action also runs on cancel.
		onFinished();
	}
}
