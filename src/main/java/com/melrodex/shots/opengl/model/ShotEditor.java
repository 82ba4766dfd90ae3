/*
 * Editing session for one or two shots shown in a GPUImageView. Each edit is written into a
 * working TransformationState and queued to the renderer through the current Transformation.
 * originalState is the last committed state: resetState returns to it and swapIfPending updates
 * it. A swap of the two shots is only flagged by toggleSwap and is carried out in swapIfPending,
 * which also rebuilds the Transformation. attachView must run before swapIfPending, which uses the
 * view.
 */
package com.melrodex.shots.opengl.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.model.Transformation.Operation;
import com.melrodex.shots.opengl.render.BitmapRenderer;
import com.melrodex.shots.opengl.render.MultiPassRenderer;
import com.melrodex.shots.opengl.render.RenderSnapshot;
import com.melrodex.shots.opengl.render.ShotRenderer;
import com.melrodex.shots.opengl.render2.RenderFilter;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ShotEditor {
	
	/**
	 * Selects which shot edits apply to, 1 or 2. It is passed on as the Transformation preview
	 * mode, so 1 selects ROTATION (state.rotations, firstAngle) and 2 selects FLIP (state.flips,
	 * secondAngle).
	 */
	private int currentShot = 1;
	private GPUImageView view;
	private Bitmap firstBitmap;
	private Bitmap secondBitmap;
	private boolean hasSecondBitmap;
	private ShotRenderer filter;
	private Transformation transformation;
	private TransformationState originalState;
	private boolean swapPending;
	private TransformationState state;
	private int initialRotation;
	
	public ShotEditor(Bitmap firstBitmap, Bitmap secondBitmap, int initialRotation, TransformationState originalState, Context context) {
		this.firstBitmap = firstBitmap;
		this.initialRotation = initialRotation;
		this.hasSecondBitmap = secondBitmap != null;
		// A second shot that is wider than tall is stored as the result of a_2.a with 90; other
		// shots are kept as given.
		if(hasSecondBitmap) {
			if (secondBitmap.getWidth() > secondBitmap.getHeight())
				this.secondBitmap = android.support.v4.d.a_2.a(secondBitmap, 90.0F);
			else
				this.secondBitmap = secondBitmap;
		}
		this.originalState = originalState;
		// The working state is a copy, so edits leave originalState untouched until they are
		// committed.
		this.state = new TransformationState(originalState);
		// True for an initial rotation of 90 or 270: (90+90)%180 is 0, while (0+90)%180 is 90.
		boolean upright = (this.initialRotation + 90) % 180 == 0;
		if(secondBitmap != null)
			this.filter = new BitmapRenderer(context, secondBitmap, upright);
		else
			this.filter = new MultiPassRenderer(context);
		this.transformation = new Transformation(this.filter, this.initialRotation, secondBitmap, this.state);
	}

	public final void attachView(GPUImageView view) {
		this.view = view;
		ShotRenderer view2filter = filter;
		if(view2filter == null)
			throw new RuntimeException("filter can't be a null");
		view.setFilter(view2filter.getFilter());
	}

	public final void rotateShot() {
		transformation.rotate(this.currentShot);
	}

	public final void flipShot() {
		this.transformation.flip(this.currentShot);
	}

	public final void setShotAngle(int angle) {
		if (this.currentShot == 1)
			this.state.firstAngle = angle;
		else
			this.state.secondAngle = angle;
		transformation.queuePosition(this.state.firstAngle, this.state.secondAngle);
	}

	public final TransformationState getState() {
		return this.state;
	}

	public final synchronized jp.co.cyberagent.android.gpuimage.GPUImageFilter createGpuFilter() {
		return this.transformation.createImageFilter(this.secondBitmap);
	}

	public final synchronized RenderSnapshot createFilterState() {
		return this.transformation.getFilterParams();
	}

	public final Bitmap getFirstBitmap() {
		return this.firstBitmap;
	}

	public final Bitmap getSecondBitmap() {
		return this.secondBitmap;
	}

	public final int getCurrentRotation() {
		return this.currentShot == 1 ? this.state.firstAngle: this.state.secondAngle;
	}

	public final int getOrientationIndex() {
		return this.state.getOrientationIndex();
	}

	public final void setCurrentShot(int currentShot) {
		// While a swap is pending, each shot stands in the other's place, so the number is
		// inverted: 1 becomes 2, and any other value becomes 1.
		if (this.swapPending)
			this.currentShot = currentShot == 1 ? 2 : 1;
		else
			this.currentShot = currentShot;
	}

	public final RenderFilter getInputFilter() {
		return filter.getInputFilter();
	}

	/** The strength bar: how much of the filtered shot shows over the plain one, 0 to 100. */
	public final void setProgress(int progress) {
		// For example, 40 gives a first opacity of 0.4; the second is always 0. The renderer is
		// called directly here, not through its draw queue.
		filter.setBlendOpacity(progress / 100f, 0);
	}

	public final void setFilterParam(int index, float param) {
		this.state.filterValue = param;
		this.state.filterIndex = index;
		this.transformation.queueFilterValue(index, param);
	}

	public final synchronized boolean swapIfPending(ShotCapture capture, TransformationHolder historyHolder) {
		boolean swapped = this.swapPending;

		if (this.swapPending) {
			this.swapPending = false;
			Bitmap b = this.firstBitmap;
			this.firstBitmap = this.secondBitmap;
			this.secondBitmap = b;
			this.view.requestRender();
			this.view.setImage(this.firstBitmap);
			capture.swapShots();
			TransformationState state = this.state;
			List<Operation> temp = state.rotations;
			state.rotations = state.flips;
			state.flips = temp;
			int angle = state.firstAngle;
			state.firstAngle = state.secondAngle;
			state.secondAngle = angle;

		}
		
		// In compressed mode the parameter is snapped to an end, so 0.3 becomes 0 and 0.5 becomes
		// 1. The snapped value is then queued again.
		if(FilterResources.COMPRESSED) {
			if (this.state.filterValue < 0.5f)
				this.state.filterValue = 0.f;
			else
				this.state.filterValue = 1.f;
			this.transformation.queueFilterValue(this.state.filterIndex, this.state.filterValue);
		}
		
		// The holder gets its own copy, so later edits here do not reach it.
		historyHolder.state = new TransformationState(this.state);
		boolean changed = !this.originalState.equals(this.state);
		if(changed)
			this.originalState = new TransformationState(this.state);
		// A fresh Transformation replays the state's operation lists against the renderer, which
		// now reflect any swap.
		this.transformation = new Transformation(this.filter, this.initialRotation, this.secondBitmap, this.state);
		// Reports whether a swap happened, not whether the state changed.
		return swapped;
	}

	public final synchronized void resetState() {
		this.swapPending = false;
		this.state = new TransformationState(this.originalState);
		this.transformation = new Transformation(this.filter, this.initialRotation, this.secondBitmap, this.state);
	}

	public final Matrix getMatrix() {
		return this.transformation.getInverseMatrix();
	}

	public final boolean isFlipped() {
		return this.transformation.isFlipped();
	}

	/**
	 * Only records the request; the bitmaps, lists and angles are exchanged later in
	 * swapIfPending.
	 */
	public final void toggleSwap() {
		this.swapPending = !this.swapPending;
		this.transformation.setFilterEnabled(this.swapPending);
	}

	public final boolean isUpright() {
		return this.transformation.getRotation() == 0 || this.transformation.getRotation() == 180;
	}
}
