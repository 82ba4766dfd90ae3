/*
 * Resets a GeotagAnimationLayout to its hidden state in a single step, then announces the change
 * on the event bus.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

import com.melrodex.shots.events.HideLocationEvent;

final class HideLocationRunnable implements Runnable {

	private GeotagAnimationLayout view;

	HideLocationRunnable(GeotagAnimationLayout view) {
		this.view = view;
	}

	@Override
	public final void run() {
		GeotagAnimationLayout.setAnimating(view, false);
		GeotagAnimationLayout.resetState(view);
		view.setVisibility(View.GONE);
		GeotagAnimationLayout.setTailOffset(view, 0.0f);
		view.tail.hideTail();
		view.tail.stopBouncingForce();
		view.tail.setTranslationY(view.getHiddenOffsetY());
		view.state = TailState.HIDDEN;
		view.label.setText("");
		// Posted last, so subscribers see the view already gone, the tail parked and the label
		// empty.
		view.eventBus.post(new HideLocationEvent());
	}
}
