/*
 * Animates the tail offset by linear interpolation between two Float endpoints, then starts the
 * view's exit when the animation finishes.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.common.utils.AnimationCallback;

final class TailBounceListener implements AnimationCallback {

	private GeotagAnimationLayout view;

	TailBounceListener(GeotagAnimationLayout view) {
		this.view = view;
	}

	@Override
	public final void onUpdate(Object startPoint, Object endPoint, float percent) {
		Float startValue = (Float) startPoint;
		Float difference = (Float) endPoint - startValue;
		float currentValue = startValue + (difference * percent);
		GeotagAnimationLayout.setTailOffset(view, currentValue);
	}

	@Override
	public final void onFinished() {
		// Exit starts only on a normal finish; cancelling leaves the view where it is.
		view.startExit();
	}

	@Override
	public final void onCancelled() {
	}
}
