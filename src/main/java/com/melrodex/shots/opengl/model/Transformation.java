/*
 * Tracks the rotations and flips applied to a shot as a Matrix kept alongside its inverse, records
 * them in a TransformationState and queues matching renderer steps. The constructor buffers a
 * reset step, the initial rotation and a replay of the state's two lists, then submits them as one
 * RunnableList. After construction, each step goes straight to the renderer's runOnDraw. Preview
 * mode THUMBNAIL only changes the matrices, ROTATION records into state.rotations and FLIP records
 * into state.flips.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melrodex.shots.opengl.render.RenderSnapshot;
import com.melrodex.shots.opengl.render.ShotRenderer;

import java.util.ArrayList;
import java.util.List;

public class Transformation {

	public enum Operation {
		rotate, flip
	}
	
	ShotRenderer filter;
	private boolean hasBitmap;
	private Matrix matrix;
	private Matrix inverseMatrix;
	private TransformationState state;
	private int rotation = 0;
	private boolean flipped = false;
	
	public Transformation(ShotRenderer filter, int rotation, Bitmap bitmap, TransformationState state) {
		assert(state != null);
		this.hasBitmap = bitmap != null;
		this.filter = filter;
		this.matrix = new Matrix();
		this.inverseMatrix = new Matrix();
		this.pendingOperations = new ArrayList<Runnable>();
		this.queue(new ApplyTransformationRunnable(this, bitmap, filter, state));
		// The initial rotation is applied in 90-degree steps: 180 gives two quarter turns, and 0
		// gives none. THUMBNAIL mode never touches state, which is why this can run before state
		// is assigned.
		for(int i=0;i<rotation; i+=90)
			this.rotate(Transformation.THUMBNAIL);
		this.state = state;
		
		// Replaying does not append to the lists, unlike rotate and flip, so the stored history is
		// not doubled.
		applyOperations(state.rotations, ROTATION);
		applyOperations(state.flips, FLIP);
		
		// Operations collected while constructing are handed to the filter as one batch.
		ArrayList<Runnable> pendingOperations = this.pendingOperations;
		this.pendingOperations = null;
		if(pendingOperations != null && pendingOperations.size() > 0)
			queue(new RunnableList(this, pendingOperations));
	}

	/**
	 * The matrices change only when there is no bitmap; the renderer steps are queued either way.
	 */
	private void applyOperations(List<Operation> ops, int previewMode) {
		for(Operation rs : ops)
			switch(rs) {
			case flip:
				if(!hasBitmap)
					flipHorizontal();
				queueFlip(previewMode);
				break;
			case rotate:
				if(!hasBitmap)
					rotateQuarter();
				queueRotation(previewMode);
				break;
			}
	}
	
	public static final int THUMBNAIL = 0;
	public static final int ROTATION = 1;
	public static final int FLIP = 2;
	
	public final void rotate(int previewMode) {
		switch(previewMode) {
		case THUMBNAIL:
			rotateQuarter();
			break;
		case ROTATION:
			if(!hasBitmap)
				rotateQuarter();
			// The operation goes into rotations for mode 1 and into flips for mode 2, so each list
			// holds both kinds of operation for one shot.
			this.state.rotations.add(Operation.rotate);
			break;
		case FLIP:
			this.state.flips.add(Operation.rotate);
			break;
		}
		queueRotation(previewMode);
	}
	
	public final void setFilterEnabled(boolean previewMode) {
		filter.setFlipEnabled(previewMode);
	}

	private void rotateQuarter() {
		// Keeps rotation within 0 to 270, so a turn from 270 gives 0. Pre-applying the opposite
		// turn keeps inverseMatrix the inverse of matrix.
		this.rotation = (this.rotation + 90) % 360;
		this.matrix.postRotate(-90);
		this.inverseMatrix.preRotate(90);
	}

	public final void flip(int previewMode) {
		switch(previewMode) {
		case THUMBNAIL:
			flipHorizontal();
			break;
		case ROTATION:
			if(!hasBitmap)
				flipHorizontal();
			this.state.rotations.add(Operation.flip);
			break;
		case FLIP:
			this.state.flips.add(Operation.flip);
			break;
		}
		queueFlip(previewMode);
	}

	private void flipHorizontal() {
		// Mirroring x is its own inverse, so the same scale is pre-applied to inverseMatrix.
		this.matrix.postScale(-1, 1);
		this.inverseMatrix.preScale(-1, 1);
		this.flipped = !this.flipped;
	}

	public final boolean isFlipped() {
		return this.flipped;
	}

	private void queueRotation(int previewMode) {
		queue(new RotateRunnable(this, previewMode));
	}
	
	private void queueFlip(int previewMode) {
		queue(new FlipRunnable(this, previewMode));
	}

	public final void queuePosition(float firstAngle, float secondAngle) {
		queue(new PositionRunnable(this, firstAngle, secondAngle));
	}
	
	public final void queueFilterValue(int index, float value) {
		queue(new FilterValueRunnable(this, index, value));
	}

	public final Matrix getInverseMatrix() {
		return this.inverseMatrix;
	}

	public final jp.co.cyberagent.android.gpuimage.GPUImageFilter createImageFilter(Bitmap bitmap) {
		return this.filter.createFilter(this.state, bitmap);
	}

	public final RenderSnapshot getFilterParams() {
		return filter.snapshot(state);
	}
	
    private ArrayList<Runnable> pendingOperations = null;

    /**
     * While pendingOperations is non-null, which happens only during construction, steps are
     * buffered; otherwise they go to the renderer's draw queue.
     */
    private void queue(Runnable runnable) {
        ArrayList<Runnable> pendingOperations = this.pendingOperations;
        if(pendingOperations == null)
        	filter.runOnDraw(runnable);
        else
        	pendingOperations.add(runnable);
        
    }

	public final int getRotation() {
		return this.rotation;
	}
}
