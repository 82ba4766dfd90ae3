/*
 * Camera picture callback that decodes each captured frame into a bitmap and routes it by the
 * activity's captureMode. Mode 0 stores the single shot, records its camera and flash settings,
 * builds a thumbnail and opens the preview screen. Mode 1 is a two-picture flow driven by the
 * activity's singleMode and doubleMode flags: the first picture is stored and the camera
 * restarted, and once both are stored they are stacked top and bottom into one thumbnail before
 * the preview opens. Per-shot flash flags saved in stopRequested and pendingFinish are passed on
 * to the preview.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.Log;

import com.melrodex.shots.app.camera.preview.ShotPreviewActivity_;
import com.melrodex.shots.opengl.effects.UsageTimeStore;
import com.melrodex.shots.opengl.model.ShotCapture;
import com.shots.android.R;

import java.util.Date;

/**
 * Callback for Camera API.
 */
final class PictureTakenHandler implements Camera.PictureCallback {

	/**
	 * The capture state this handler reads and updates lives in fields of this activity.
	 */
	private ShotCaptureActivity activity;
	
	PictureTakenHandler(ShotCaptureActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this overload only delegates to the one-argument constructor.
	 */
	PictureTakenHandler(ShotCaptureActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		Log.d(ShotCaptureActivity.TAG2, "onPictureTaken()");
		Bitmap bitmap = activity.cameraController.decodeFrame(data);
		activity.resetCameraButtons();
		// only update time for a single shot or for the first picture of a double shot
		
		if (activity.captureMode != 0 && activity.singleMode)
			;
		else
			UsageTimeStore.getInstance().setTime(new Date().getTime());
		
		// Only a non-null decode continues. The usage-time check above reads singleMode before the
		// switch changes it, so in mode 1 the first picture (singleMode false) stamps the time and
		// the second (singleMode true) does not.
		if (bitmap != null) {
			int oreientation = activity.cameraController.getPictureRotation();
			bitmap = activity.cameraController.correctBitmapOrientation(bitmap);
			// Any other captureMode value leaves the switch without storing the bitmap or opening
			// a preview.
			switch (activity.captureMode) {
			case 0:
				activity.thumbnailStore.setFirstShot(bitmap, oreientation);
				activity.shaderController.reset();

				activity.preferences.firstShotFrontCamera().put(activity.frontCamera);
				activity.preferences.firstShotFlashMode().put(ShotCaptureActivity.getFlashMode(activity));
				// The first shot's flash state comes from whichever camera, front or back, took
				// the picture.
				activity.stopRequested = activity.frontCamera ? activity.frontFlashOn : activity.backFlashOn;

				// The angle passed is (360 - orientation) % 360, so 90 becomes 270 and 0 stays 0
				// rather than 360.
				bitmap = android.support.v4.d.a_2.b(bitmap,
				        (360 - activity.thumbnailStore.getAllShotOrientation()) % 360);
				activity.thumbnailStore.setThumbnail(bitmap);
				// openPreview ignores this call if isActive is already set.
				openPreview();

				break;

			case 1:
				// The first picture of the pair sets singleMode and replaces any earlier first
				// shot; rotations are reset here, flips only on the second picture.
				if (!activity.singleMode) {
					activity.singleMode = true;
					if(activity.thumbnailStore.getFirstShot() != null) {
						activity.thumbnailStore.clearFirstShot(null);
					}
					activity.thumbnailStore.setFirstShot(bitmap, oreientation);
					activity.shaderController.resetRotations();
					
					activity.preferences.firstShotFrontCamera().put(activity.frontCamera);
					activity.preferences.firstShotFlashMode().put(ShotCaptureActivity.getFlashMode(activity));
					activity.stopRequested = activity.frontCamera ? activity.frontFlashOn : activity.backFlashOn;
				} else if (!activity.doubleMode) {
					activity.doubleMode = true;
					if (activity.thumbnailStore.getSecondShot() != null) {
						activity.thumbnailStore.clearSecondShot(null);
					}
					activity.thumbnailStore.setSecondShot(bitmap, oreientation);
					activity.shaderController.resetFlips();

					activity.preferences.secondShotFrontCamera().put(activity.frontCamera);
					activity.preferences.secondShotFlashMode().put(ShotCaptureActivity.getFlashMode(activity));
					// The second shot's flash state is kept in pendingFinish and reaches the
					// preview as the second-shot flash flag.
					activity.pendingFinish =  activity.frontCamera ? activity.frontFlashOn : activity.backFlashOn;
				}

				// While either flag is still false the pair is incomplete, so the camera is
				// started again for the next picture instead of combining.
				if (!activity.singleMode || !activity.doubleMode) {
					activity.photoVideoSwitch.setEnabled(true);
					// A camera that is open and previewing only needs startCamera; otherwise
					// buttons are reset and the camera prepared before it is started.
					if (activity.cameraController.camera != null && activity.cameraController.previewing) {
						activity.startCamera();
					} else {
						activity.resetCameraButtons();
						activity.prepareCamera();
						activity.startCamera();
					}
					// After the first picture singleMode is true, so preview mode 1 is set here.
					activity.setPreviewMode(activity.singleMode ? 1 : 2);
					
					activity.updateControls();
					activity.flashController.hideFull();
					activity.resetControls();
				} else {
					ShotCapture store = activity.thumbnailStore;

					Bitmap shot1 = store.getFirstShot();
					Bitmap shot2 = store.getSecondShot();
					// Same angle rule as mode 0; a result of 0 skips the extra step and keeps the
					// combined bitmap as is.
					int rotation = (360 - store.getAllShotOrientation()) % 360;

					// The canvas takes the larger width and height of the two shots and each shot
					// fills half the height: shots of 1080x1440 and 720x960 give a 1080x1440
					// canvas with two 1080x720 halves.
					int w = Math.max(shot1.getWidth(), shot2.getWidth());
					int h = Math.max(shot1.getHeight(), shot2.getHeight());

					Bitmap combined = Bitmap.createBitmap(w, h,
					        shot1.getConfig());
					Canvas combined_canvas = new Canvas(combined);
					// Each temporary half is recycled right after drawing, since the canvas has
					// already copied its pixels into combined.
					Bitmap rot = cropAndScale(shot1, w, h / 2);
					combined_canvas.drawBitmap(rot, 0, 0, null);
					rot.recycle();
					rot = cropAndScale(shot2, w, h / 2);
					combined_canvas.drawBitmap(rot, 0, h / 2, null);
					rot.recycle();

					// When an angle applies, the unrotated combined bitmap is recycled and
					// replaced by the result.
					if (rotation != 0) {
						rot = android.support.v4.d.a_2.b(combined, rotation);
						if (combined != null) {
							combined.recycle();
						}
						combined = rot;
					}

					store.setThumbnail(combined);
					openPreview();
				}
				break;
			}
		}
	}

	/**
	 * Keeps the middle half of the shot's height at full width, then scales it to w by h; for a
	 * 1200 px tall shot rows 300 to 899 are kept. The source shot is not recycled here.
	 */
	private static Bitmap cropAndScale(Bitmap shot, int w, int h) {
		int shotW = shot.getWidth();
		int shotH = shot.getHeight() / 2;

		// Center crop in one step
		Bitmap cropAndScaled = Bitmap.createBitmap(shot, 0, shotH / 2, shotW,
		        shotH);

		// Scale if needed
		if (shotW != w || shotH != h) {
			Bitmap scaled = Bitmap.createScaledBitmap(cropAndScaled, w, h,
			        false);
			// createScaledBitmap can return the same bitmap when no scaling happens, so the crop
			// is recycled only when a new bitmap was made.
			if (scaled != cropAndScaled) {
				cropAndScaled.recycle();
				cropAndScaled = scaled;
			}
		}

		return cropAndScaled;
	}

	private void openPreview() {
		// isActive stops a second preview from opening; SwipeDismissTouchHandler also sets it
		// while the view is dragged away from its place, which blocks opening then.
		if (activity.isActive) {
			return;
		}
		activity.isActive = true;
		activity.preferences.previewOpened().put(true);
		activity.lastBackTime = System.currentTimeMillis();
		// The react post and both per-shot flash flags travel to the preview as builder extras,
		// and lastBackTime records when it was launched.
		ShotPreviewActivity_.builder(activity)
			.reactToPost(activity.reactPost)
			.withFlashOnInFirstShot(activity.stopRequested)
			.withFlashOnInSecondShot(activity.pendingFinish)
			.start();
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
