/*
 * Turns the react image, the settings overlay and the activity's registered views against device
 * rotation, and passes every known orientation reading to the camera controller. Readings are
 * snapped to quarter turns, and the target angle is stored in the activity's zoomLevel. The last
 * applied target is kept in lastOrientation, so only changes animate. Each change builds an
 * animator set that turns the image and slides it to a position for that quarter over 300 ms, with
 * the overlay and registered views turned alongside.
 */
package com.melrodex.shots.app.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.melrodex.shots.DeviceUtils;
import com.shots.android.R;

import java.lang.ref.WeakReference;

final class OrientationRotationListener extends OrientationEventListener {

    /**
     * Target angle of the last animation, one of 90, 180, 270 or 360. It starts at 360 to match
     * the image rotation set in the constructor.
     */
    private float lastOrientation = 360;
    /**
     * Image X recorded on the way back to upright. The 90 case uses it as its base; 0 means
     * nothing is saved yet, so the current X is used.
     */
    private float savedX = 0f;
    /**
     * Weak, so the listener does not keep the activity reachable; once the activity is collected,
     * readings are ignored.
     */
    private WeakReference<ShotCaptureActivity> activityRef;
    private ObjectAnimator secondaryAnimator;
    private ObjectAnimator tertiaryAnimator;
    private ObjectAnimator primaryAnimator;
    private ObjectAnimator rotationAnimator;
    private AnimatorSet animatorSet;
    /**
     * Read once from isCompactScreen; it picks which controls offset the 180 and 270 cases apply.
     */
    private boolean isLandscape;

    public OrientationRotationListener(final Context context, final ShotCaptureActivity activity) {
        super(context);
        activityRef = new WeakReference<>(activity);
        activity.reactImage.setRotation(360);
        isLandscape = activity.isCompactScreen();
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        final ShotCaptureActivity activity = activityRef.get();
        // Acts only while the activity is alive, the reading is known and a camera controller
        // exists.
        if (activity != null && activity != null && orientation != ORIENTATION_UNKNOWN && activity.cameraController != null) {
            if (!activity.deviceInfo.isOrientationValid()) {
                // When orientation is not valid, readings are shifted back a quarter turn, and
                // negatives wrap around by 360. Example: 30 gives -60, then 300.
                orientation -= 90;
                if (orientation < 0) {
                    orientation += 360;
                }
            }
            // The camera gets every reading, including those the snapping below ignores.
            activity.cameraController.setDeviceRotation(orientation);

            // Only readings 0 to 10 degrees past a quarter act. For example, 95 passes with
            // remainder 5, while 85 and 355 do not.
            if (Math.abs(orientation) % 90 <= 10) {
                // Integer division snaps the reading to the quarter below, and the result counters
                // it. For example, 95 gives 360 - 90 = 270, 5 gives 360, 185 gives 180 and 275
                // gives 90.
                activity.zoomLevel = 360 - orientation / 90 * 90;

                if (activity.reactImage != null) {
                    final RelativeLayout.LayoutParams reactImageLayoutParams = (RelativeLayout.LayoutParams) activity.reactImage.getLayoutParams();
                    float graphMeRotation = 0;
                    // Going from 270 back to 360, the target is 360 rather than 0, so the image
                    // turns 90 degrees instead of 270.
                    if (lastOrientation >= 270 && activity.zoomLevel >= 360) {
                        graphMeRotation = 360;
                    } else if (activity.zoomLevel >= 0) {
                        // Going from 90 or 180 back to upright, the target is 0, and the current X
                        // is kept for the next 90 case.
                        if (lastOrientation >= 0 && activity.zoomLevel >= 360) {
                            graphMeRotation = 0;
                            savedX = activity.reactImage.getX();
                        } else {
                            graphMeRotation = activity.zoomLevel;
                        }

                        // Leaving 360, the image is reset to 0, so a turn to 180 or 90 starts from
                        // 0.
                        if (lastOrientation == 360) {
                            activity.reactImage.setRotation(0);
                            savedX = activity.reactImage.getX();
                        }
                    }

                    // Going from 360 to 270, the image is set to 360 and turns down to 270, a
                    // 90-degree step.
                    if (lastOrientation >= 360 && activity.zoomLevel >= 270) {
                        activity.reactImage.setRotation(360);
                        graphMeRotation = 270;
                    }

                    rotationAnimator = ObjectAnimator.ofFloat(activity.reactImage, "rotation", graphMeRotation);

                    // Nothing animates when the target quarter is unchanged.
                    if (lastOrientation != activity.zoomLevel && activity.zoomLevel - lastOrientation != 360) {
                        // Each case sets the image translations for that quarter; the default case
                        // (360) returns both translations to 0.
                        switch ((int) Math.abs(activity.zoomLevel)) {
                            case 90:
                                // A 90-degree turn about the centre shifts the visible edges by
                                // half the height-width difference, and that amount is added back.
                                // Example: an image 200 high and 100 wide gives 50.
                                float reactImageNeededMovement = -(savedX == 0 ? activity.reactImage.getX() : savedX) +
                                        (activity.reactImage.getHeight() - activity.reactImage.getWidth()) / 2;
                                float primaryMovementValue = reactImageNeededMovement + reactImageLayoutParams.rightMargin;
                                primaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationX", primaryMovementValue);

                                float tertiaryMovementValue = (activity.reactImage.getHeight() - activity.reactImage.getWidth()) / 2;

                                tertiaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationY", tertiaryMovementValue);

                                // An extra Y-to-0 animator is added when the target is below the
                                // last one or more than a quarter above it. Coming from 180, 90 -
                                // 180 = -90, so it is added.
                                if (Math.abs(activity.zoomLevel) - lastOrientation < 0 || Math.abs(activity.zoomLevel) - lastOrientation > 90) {
                                    secondaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationY", 0);
                                } else {
                                    secondaryAnimator = null;
                                }
                                break;
                            case 180:
                                float secondaryMovementValue;
                                // Y lifts the image by the screen height less its own height and
                                // the bottom container's height. Outside landscape, the controls
                                // layout height is added back.
                                primaryMovementValue = -DeviceUtils.getScreenHeight() + activity.reactImage.getHeight() +
                                        activity.bottomContainer.getHeight();

                                if (!isLandscape) {
                                    primaryMovementValue += activity.controlsLayout.getHeight();
                                }

                                primaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationY", primaryMovementValue);
                                // X moves by the screen width less the image height and less the
                                // offset dimension plus 5, scaled by display density.
                                tertiaryMovementValue = -DeviceUtils.getScreenWidth() + activity.reactImage.getHeight() - (activity.getResources().
                                        getDimensionPixelSize(R.dimen.camera_react_to_bottom_margin_offset) + 5) * activity.getResources().getDisplayMetrics().density;
                                tertiaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationX", tertiaryMovementValue);

                                // This uses the same rule as the 90 case; the extra X animator
                                // uses the offset without the added 5.
                                if (Math.abs(activity.zoomLevel) - lastOrientation < 0 || Math.abs(activity.zoomLevel) - lastOrientation > 90) {
                                    secondaryMovementValue = -DeviceUtils.getScreenWidth() + activity.reactImage.getHeight() -
                                            activity.getResources().getDimensionPixelSize(R.dimen.camera_react_to_bottom_margin_offset) * activity.getResources().getDisplayMetrics().density;
                                    secondaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationX", secondaryMovementValue);
                                } else {
                                    secondaryAnimator = null;
                                }
                                break;
                            case 270:
                                // tertiaryAnimator is not set in this case and stays null, since
                                // it is cleared after every run.
                                primaryMovementValue = -activity.getResources().getDimensionPixelSize(R.dimen.camera_react_to_bottom_margin_offset) -
                                        reactImageLayoutParams.rightMargin * activity.getResources().getDisplayMetrics().density;
                                primaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationX", primaryMovementValue);

                                secondaryMovementValue = -DeviceUtils.getScreenHeight() + activity.reactImage.getHeight()
                                        + activity.bottomContainer.getHeight();

                                // Landscape takes off half the height-width difference; otherwise,
                                // three quarters of the controls height minus 10 is added.
                                if (isLandscape) {
                                    secondaryMovementValue -= (activity.reactImage.getHeight() - activity.reactImage.getWidth()) / 2;
                                } else {
                                    secondaryMovementValue += (activity.controlsLayout.getHeight() * 3 / 4 - 10);
                                }
                                secondaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationY", secondaryMovementValue);
                                break;
                            default:
                                primaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationY", 0);
                                secondaryAnimator = ObjectAnimator.ofFloat(activity.reactImage, "translationX", 0);
                        }

                        // All parts start together and last 300 ms, matching the overlay and view
                        // rotations below.
                        animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.setDuration(300L);

                        // Rotation and primary always run; secondary and tertiary join only when
                        // they are set.
                        if (secondaryAnimator != null) {
                            if (tertiaryAnimator != null) {
                                animatorSet.play(rotationAnimator).with(primaryAnimator).with(secondaryAnimator).with(tertiaryAnimator);
                            } else {
                                animatorSet.play(rotationAnimator).with(primaryAnimator).with(secondaryAnimator);
                            }
                        } else {
                            if (tertiaryAnimator != null) {
                                animatorSet.play(rotationAnimator).with(primaryAnimator).with(tertiaryAnimator);
                            } else {
                                animatorSet.play(rotationAnimator).with(primaryAnimator);
                            }
                        }
                        animatorSet.start();

                        lastOrientation = activity.zoomLevel;
                        // Cleared so that a later case that does not set it cannot replay an old
                        // animator.
                        tertiaryAnimator = null;

                        final SettingsOverlayContainer overlayContainer = activity.modeController;
                        if (android.support.v4.d.a_2.g()) {
                            // The overlay container turns to the same target angle over the same
                            // 300 ms.
                            final ObjectAnimator anim = ObjectAnimator.ofFloat(overlayContainer.container, "rotation", graphMeRotation);
                            anim.setDuration(300L);
                            anim.start();
                        }

                        // Each registered view turns to its stored base angle plus the target.
                        // Example: base 90 with target 270 gives 360.
                        for (final android.support.v4.util.Pair<View, Float> view : activity.animatedViews) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(view.first, "rotation", view.second.floatValue() + graphMeRotation);
                            animator.setDuration(300L);
                            animator.start();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void enable() {
        super.enable();
    }

    @Override
    public final void disable() {
        super.disable();
    }

}
