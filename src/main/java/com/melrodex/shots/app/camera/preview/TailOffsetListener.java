/*
 * Animates the tail offset by linear interpolation between two Float endpoints. Finishing or
 * cancelling does nothing further.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.common.utils.AnimationCallback;

final class TailOffsetListener implements AnimationCallback {

	private GeotagAnimationLayout view;

	TailOffsetListener(GeotagAnimationLayout view) {
		this.view = view;
	}

	@Override
	public final void onUpdate(Object startPoint, Object endPoint, float percent) {
		Float startValue = (Float) startPoint;
		Float difference = (Float) endPoint - startValue;
		// For example, start 10, end 30 and percent 0.5 give an offset of 20.
		float currentValue = startValue + (difference * percent);
		GeotagAnimationLayout.setTailOffset(view, currentValue);
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onCancelled() {
	}
}
