/*
 * Keeps the committed TransformationState and replays it onto a RotationFlipFilter. Mode 1 uses
 * the rotations list and firstAngle, and any other mode uses the flips list and secondAngle.
 */
package com.melrodex.shots.opengl.model;

import com.melrodex.shots.opengl.model.Transformation.Operation;
import com.melrodex.shots.opengl.render.RotationFlipFilter;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class TransformationHolder {

    TransformationState state = new TransformationState();

	public final void resetRotations() {
		// Clearing also returns shot 1 to 25, the angle a new TransformationState starts with.
		this.state.rotations.clear();
		this.state.firstAngle = 25;
	}

	public final void resetFlips() {
		this.state.flips.clear();
		this.state.secondAngle = 25;
	}

	public final void reset() {
		resetRotations();
		resetFlips();
    }

	public final TransformationState getState() {
		return this.state;
	}
	
	public final void applyTo(RotationFlipFilter filter, int previewMode) {
		// Resetting first means repeated calls do not pile operations onto the filter.
		filter.reset();
		List<Operation> operations = previewMode == 1 ? this.state.rotations : this.state.flips;
		for(Operation o : operations) {
			switch(o) {
			case rotate: 
				filter.rotate();
				break;
			case flip:
				filter.mirror();
				break;
			}
		}
		filter.setBrightness(android.support.v4.d.a_2.a(previewMode == 1 ? (float) this.state.firstAngle: this.state.secondAngle));
	}
}
