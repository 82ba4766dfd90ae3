/*
 * Holds one placed sticker: its texture page, a centre in view units, scale, rotation, flips and
 * the model and view matrices. Screen bounds are recomputed on demand by passing the centre
 * through the model and a caller-supplied camera matrix, then sizing a box from the page's display
 * scale, the aspect ratio and the scale. The bounds rectangles are reused fields and are recreated
 * lazily because they are transient. containsPoint hit-tests a touch against the rotated box using
 * a shared MatrixTransformer.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.RectF;

import com.melrodex.shots.opengl.render2.Page;
import com.melrodex.shots.opengl.render2.Size;
import com.melrodex.shots.opengl.render2.TextureCache;
import com.melrodex.shots.opengl.render.DefaultMatrix;

import java.io.Serializable;

public final class PlacedSticker implements Serializable {

	/**
	 * A single instance is shared by every sticker, which is why MatrixTransformer synchronizes.
	 */
	private static MatrixTransformer transformHelper = new MatrixTransformer();
	private Page asset;
	/**
	 * Transient, so it is null after deserialization; every user rebuilds it before writing into
	 * it.
	 */
	private transient RectF bounds;
	private transient RectF anchoredBounds;
	private boolean fixed;
	private long creationTime;
	private boolean inScreen;
	private float[] modelMatrix;
	private float[] viewMatrix;
	/**
	 * Degrees, kept within [0, 360] by rotateBy.
	 */
	private float rotation;
	private float centerX;
	private float centerY;
	/**
	 * Multiplier on the display size, clamped to [0.25, 4] by scaleBy.
	 */
	private float scale;
	/**
	 * Texture width over height, read once from TextureCache at construction.
	 */
	private float aspectRatio;
	private boolean flippedHorizontally;
	private int sourceRotation;
	private String sourceName;
	private int sourceWidth;
	private int sourceHeight;
	private boolean flippedVertically;

	@Override
	public final Object clone() {
		return copy();
	}

	/**
	 * The matrices are stored by reference, not copied. Callers that change the arrays later
	 * change this sticker too.
	 */
	public PlacedSticker(Page asset, float[] modelMatrix, float[] viewMatrix, boolean fixed, long creationTime, boolean inScreen) {
		bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		anchoredBounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		centerX = 0.5f;
		centerY = 0.5f;
		this.asset = asset;
		this.modelMatrix = modelMatrix;
		this.viewMatrix = viewMatrix;
		scale = 1.0f;
		this.fixed = fixed;
		this.creationTime = creationTime;
		this.inScreen = inScreen;
		Size size = TextureCache.getInstance().getImageSize(asset);
		// This is float division, so a zero height gives infinity instead of an exception.
		aspectRatio = 1.0f * size.width / size.height;
	}

	public final void setSource(String name, int width, int height, int rotation) {
		sourceName = name;
		sourceWidth = width;
		sourceHeight = height;
		sourceRotation = rotation;
	}

	public final String getSourceName() {
		return sourceName;
	}

	public final int getSourceWidth() {
		return sourceWidth;
	}

	public final int getSourceHeight() {
		return sourceHeight;
	}

	public final int getSourceRotation() {
		return sourceRotation;
	}

	public final long getCreationTime() {
		return creationTime;
	}

	public final boolean isInScreen() {
		return inScreen;
	}

	public final void scaleBy(float scaleFactor, float[] cameraMatrix) {
		// The factor is applied to the current scale and then clamped. For example, 2 times 3
		// gives 6, which is clamped to 4.
		scale = Math.max(0.25f, Math.min(4.0f, scaleFactor * scale));
		updateBounds(cameraMatrix);
	}

	public final void rotateBy(float[] cameraMatrix, float angle) {
		rotation += angle;
		// Wraps into [0, 360]. For example, 350 + 20 gives 10 and 0 - 30 gives 330; exactly 360 is
		// left unchanged.
		while (rotation < 0.0f) {
			rotation += 360.0f;
		}
		while (rotation > 360.0f) {
			rotation -= 360.0f;
		}
		updateBounds(cameraMatrix);
	}

	public final RectF getBounds(float[] cameraMatrix) {
		updateBounds(cameraMatrix);
		// Returns the shared field, which is overwritten on the next recompute, so callers that
		// keep it must copy it.
		return bounds;
	}

	public final RectF getTransformedBounds(float[] cameraMatrix) {
		RectF boundsInsideTexture = getBounds(cameraMatrix);
		// The bubble rect is used when exactly one flip is set, and the text rect otherwise. Both
		// are fractions of the sticker box.
		RectF relativeBounds = flippedHorizontally ^ flippedVertically ? asset.getBubbleRect() : asset.getTextRect();
		float boundsWidth = boundsInsideTexture.width();
		float boundsHeight = boundsInsideTexture.height();
		// Narrows the shared bounds rectangle in place. For example, a box 0 to 100 wide with
		// relative left 0.1 and width 0.5 becomes 10 to 60.
		boundsInsideTexture.left += relativeBounds.left * boundsWidth;
		boundsInsideTexture.right = (relativeBounds.width() * boundsWidth) + boundsInsideTexture.left;
		boundsInsideTexture.top += relativeBounds.top * boundsHeight;
		boundsInsideTexture.bottom = (relativeBounds.height() * boundsHeight) + boundsInsideTexture.top;
		return boundsInsideTexture;
	}

	/**
	 * Box around the stored centre with no model or camera transform, in the same units as centerX
	 * and centerY.
	 */
	public final RectF getAnchoredRect() {
		if (anchoredBounds == null) {
			anchoredBounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		}
		fillRect(centerX, centerY, anchoredBounds);
		return anchoredBounds;
	}

	public final float getScreenCenterX(float[] cameraMatrix) {
		updateBounds(cameraMatrix);
		return bounds.centerX();
	}

	public final float getScreenCenterY(float[] cameraMatrix) {
		updateBounds(cameraMatrix);
		return bounds.centerY();
	}

	public final Page getAsset() {
		return asset;
	}

	public final float[] getModelMatrix() {
		return modelMatrix;
	}

	public final float[] getViewMatrix() {
		return viewMatrix;
	}

	public final float getRotation() {
		return rotation;
	}

	public final boolean isFlippedHorizontally() {
		return flippedHorizontally;
	}

	public final boolean isFlippedVertically() {
		return flippedVertically;
	}

	public final void flipHorizontally() {
		flippedHorizontally = !flippedHorizontally;
	}

	public final void flipVertically() {
		flippedVertically = !flippedVertically;
	}

	public final void moveTo(float x, float y, float[] modelViewProjMatrix, float[] cameraMatrix) {
		// The new centre is the point that DefaultMatrix.transformPoint returns for the touch
		// under these matrices.
		float[] point = DefaultMatrix.transformPoint(x, y, modelViewProjMatrix, viewMatrix);
		centerX = point[0];
		centerY = point[1];
		updateBounds(cameraMatrix);
	}

	private void updateBounds(float[] cameraMatrix) {
		// Only the centre is transformed. Width and height come from fillRect, so rotation never
		// changes these bounds.
		float[] point = DefaultMatrix.transformPoint(centerX, centerY, modelMatrix, cameraMatrix);
		if (bounds == null) {
			bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		}
		fillRect(point[0], point[1], bounds);
	}

	// The given point is the centre of the resulting rectangle
	private void fillRect(float x, float y, RectF toRect) {
		// For example, display scale 0.2, aspect 2, scale 1.5 and centre (0.5,0.5) give a width of
		// 0.3, a height of 0.15, x from 0.35 to 0.65 and y from 0.425 to 0.575.
		float textureWidth = asset.getDisplayScale();
		float textureHeight = textureWidth / aspectRatio;
		toRect.left = x - (((scale * textureWidth) / 2.0f));
		toRect.right = x + (((scale * textureWidth) / 2.0f));
		toRect.top = y - (((scale * textureHeight) / 2.0f));
		toRect.bottom = y + (((scale * textureHeight) / 2.0f));
	}

	public final void setCenterX(float centerX) {
		this.centerX = centerX;
	}

	public final void setCenterY(float centerY) {
		this.centerY = centerY;
	}

	public final void setModelMatrix(float[] matrix) {
		modelMatrix = matrix;
	}

	public final void setViewMatrix(float[] viewMatrix) {
		this.viewMatrix = viewMatrix;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public final PlacedSticker copy() {
		// The copy has its own matrices and rectangles. The constructor re-reads the texture size,
		// and the copied aspect ratio then replaces it.
		PlacedSticker placedSticker = new PlacedSticker(asset, modelMatrix.clone(), viewMatrix.clone(), fixed, creationTime, inScreen);
		placedSticker.centerX = centerX;
		placedSticker.centerY = centerY;
		placedSticker.scale = scale;
		placedSticker.rotation = rotation;
		placedSticker.aspectRatio = aspectRatio;
		// Creates missing rectangles on this object too, for instances restored without them.
		if (bounds == null) {
			bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		}
		placedSticker.bounds = new RectF(bounds);
		if (anchoredBounds == null) {
			anchoredBounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
		}
		placedSticker.anchoredBounds = new RectF(anchoredBounds);
		placedSticker.flippedHorizontally = flippedHorizontally;
		placedSticker.sourceRotation = sourceRotation;
		placedSticker.sourceName = sourceName;
		placedSticker.sourceWidth = sourceWidth;
		placedSticker.sourceHeight = sourceHeight;
		placedSticker.flippedVertically = flippedVertically;
		return placedSticker;
	}

	public final boolean containsPoint(float x, float y, float[] cameraMatrix) {
		RectF relativeRect = getAnchoredRect();
		// Converts the anchored box from 0..1 top-down units to -1..1 y-up units. For example,
		// left 0.25, top 0.25 and height 0.5 give left -0.5, top -0.5 and bottom 0.5.
		float normalizedLeft = (relativeRect.left * 2.0f) - 1.0f;
		float normalizedTop = (1.0f - relativeRect.top - relativeRect.height()) * 2.0f - 1.0f;
		float normalizedRight = (relativeRect.width() * 2.0f) + normalizedLeft;
		float normalizedBottom = (relativeRect.height() * 2.0f) + normalizedTop;
		// Only elements 0, 1, 4 and 5 of modelMatrix are applied to the two corners, with no
		// translation.
		float transformedX1 = (modelMatrix[0] * normalizedLeft) + (modelMatrix[1] * normalizedTop);
		float transformedY1 = (modelMatrix[4] * normalizedLeft) + (modelMatrix[5] * normalizedTop);
		float transformedX2 = (modelMatrix[0] * normalizedRight) + (modelMatrix[1] * normalizedBottom);
		float transformedY2 = (modelMatrix[4] * normalizedRight) + (modelMatrix[5] * normalizedBottom);
		float minX = Math.min(transformedX1, transformedX2);
		float maxX = Math.max(transformedX1, transformedX2);
		float minY = Math.min(transformedY1, transformedY2);
		float maxY = Math.max(transformedY1, transformedY2);
		// The touch also starts in 0..1 top-down units. It is mapped the same way, so (0.5,0.5)
		// becomes (0,0), then passed through the camera matrix.
		float[] untransformedTouchPosition = DefaultMatrix.transformPoint((x * 2.0f) - 1.0f, (1.0f - y) * 2.0f - 1.0f, cameraMatrix);
		// Undoes the sticker's rotation about the box centre so the touch can be compared with the
		// unrotated box. The edges count as inside.
		transformHelper.applyTransform(untransformedTouchPosition, (minX + maxX) / 2.0f, (minY + maxY) / 2.0f, -rotation);
		return untransformedTouchPosition[0] >= minX &&
				untransformedTouchPosition[0] <= maxX &&
				untransformedTouchPosition[1] >= minY &&
				untransformedTouchPosition[1] <= maxY;
	}
}
