/*
 * Maps a 2D point through a composite transform about a focal point. The transform moves the focal
 * point to the origin, stretches y by 1.33, rotates about z and moves back. All scratch matrices
 * are reused fields, so the method is synchronized for callers that share one instance.
 */
package com.melrodex.shots.app.camera.preview;

import android.opengl.Matrix;

final class MatrixTransformer {

	private float[] translateToOrigin;
	private float[] scaleMatrix;
	private float[] rotationMatrix;
	private float[] translateBack;
	private float[] vectorResult;
	private float[] productBuffer;

	MatrixTransformer() {
		translateToOrigin = new float[16];
		scaleMatrix = new float[16];
		rotationMatrix = new float[16];
		translateBack = new float[16];
		vectorResult = new float[4];
		productBuffer = new float[16];
	}

	/**
	 * Updates point[0] and point[1] in place; rotation is in degrees. For example, focal (0,0),
	 * rotation 0 and point (1,1) give (1,1.33).
	 */
	final synchronized void applyTransform(float[] point, float focalPointX, float focalPointY, float rotation) {
		Matrix.setIdentityM(translateToOrigin, 0);
		Matrix.setIdentityM(translateBack, 0);
		Matrix.setIdentityM(scaleMatrix, 0);
		Matrix.setIdentityM(rotationMatrix, 0);
		Matrix.translateM(translateToOrigin, 0, -focalPointX, -focalPointY, 0.0f);
		Matrix.scaleM(scaleMatrix, 0, 1.0f, 1.33f, 1.0f);
		Matrix.rotateM(rotationMatrix, 0, rotation, 0.0f, 0.0f, 1.0f);
		Matrix.translateM(translateBack, 0, focalPointX, focalPointY, 0.0f);
		// Builds translateBack * rotation * scale * translateToOrigin, so the point is moved to
		// the origin first and moved back last.
		float[] transformationMatrix = multiplyMatrices(
				translateBack,
				multiplyMatrices(rotationMatrix,
						multiplyMatrices(scaleMatrix, translateToOrigin)
				)
		);
		vectorResult[0] = point[0];
		vectorResult[1] = point[1];
		vectorResult[3] = vectorResult[2] = 1.0f;
		// The input vector is cloned because Matrix.multiplyMV's result is undefined when output
		// and input arrays overlap.
		Matrix.multiplyMV(vectorResult, 0, transformationMatrix, 0, vectorResult.clone(), 0);
		point[0] = vectorResult[0];
		point[1] = vectorResult[1];
	}

	private float[] multiplyMatrices(float[] left, float[] right) {
		// The inputs are cloned because multiplyMM must not write over its own inputs. Every call
		// returns the same productBuffer, and nested calls stay correct only because the inner
		// result is cloned before the outer call overwrites it.
		Matrix.multiplyMM(productBuffer, 0, left.clone(), 0, right.clone(), 0);
		return productBuffer;
	}
}
