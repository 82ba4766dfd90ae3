/*
 * Renderer step that re-applies a saved TransformationState from scratch. It resets the renderer,
 * hands it the bitmap when there is one, and restores the saved filter parameter. It then sets
 * both shot angles, each passed through a_2.a, as the blend opacity. Transformation queues it
 * before any replayed rotation or flip, so those run on the freshly reset renderer.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;

import com.melrodex.shots.opengl.render.BitmapRenderer;
import com.melrodex.shots.opengl.render.ShotRenderer;

final class ApplyTransformationRunnable implements Runnable {
	
	private Transformation transformation;
	private Bitmap bitmap;
	private ShotRenderer filter;
	private TransformationState state;
	
	ApplyTransformationRunnable(Transformation transformation, Bitmap bitmap, ShotRenderer filter, TransformationState state) {
		this.transformation = transformation;
		this.bitmap = bitmap;
		this.filter = filter;
		this.state = state;
	}

	@Override
	public void run() {
		this.transformation.filter.reset();
		// The cast holds because ShotEditor builds a BitmapRenderer exactly when it is given a
		// second bitmap.
		if(bitmap != null)
			((BitmapRenderer)this.filter).setImage(bitmap);

		// A filterIndex of -1 means no filter parameter was ever set, so none is restored.
		if(state.filterIndex != -1)
			this.transformation.filter.setRotation(state.filterIndex, state.filterValue);
		this.transformation.filter.setBlendOpacity(
				android.support.v4.d.a_2.a((float) state.firstAngle),
				android.support.v4.d.a_2.a((float) state.secondAngle));
	}

}
