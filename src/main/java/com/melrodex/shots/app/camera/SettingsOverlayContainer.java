/*
 * Shows a brief hint over the camera screen when the camera facing, flash, shot or timer setting
 * changes. Each public show method picks an image, a frame list and a label from resources, then
 * passes them to showAnimationOverlay. That method hides any current hint, builds a fresh
 * SettingsChangeAnimationView, adds it to container and starts it. The shown hint is held in
 * currentOverlay, which is cleared by hideOverlay, by the next show call, or when the hint reports
 * back through onHintHidden. Every show path does nothing while a_2.g() is false.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.support.v4.d.a_2;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melrodex.shots.app.camera.ShotsCameraTimer.TimerMode;
import com.shots.android.R;

public class SettingsOverlayContainer extends RelativeLayout implements HintCallback {
    /**
     * Parent that hints are added to and removed from. It is dereferenced without a null check in
     * showAnimationOverlay and onHintHidden, so it must be set before either runs.
     */
    RelativeLayout container;
    /**
     * The hint now on screen, or null. showAnimationOverlay and hideOverlay hide it before
     * replacing or dropping it, and onHintHidden clears it only if the hidden view is still this
     * one.
     */
    private CameraHintView currentOverlay;
    /**
     * Drawable ids for the flash-on hint, listed in file-number order and passed unchanged to the
     * hint's configure call.
     */
    private final int[] flashOnFrames = {
            R.drawable.flash_on_00330, R.drawable.flash_on_00331, R.drawable.flash_on_00332, R.drawable.flash_on_00333,
            R.drawable.flash_on_00334, R.drawable.flash_on_00335, R.drawable.flash_on_00336, R.drawable.flash_on_00337,
            R.drawable.flash_on_00338, R.drawable.flash_on_00339, R.drawable.flash_on_00340, R.drawable.flash_on_00341,
            R.drawable.flash_on_00342, R.drawable.flash_on_00343, R.drawable.flash_on_00344, R.drawable.flash_on_00345,
            R.drawable.flash_on_00346, R.drawable.flash_on_00347, R.drawable.flash_on_00348, R.drawable.flash_on_00349,
            R.drawable.flash_on_00350, R.drawable.flash_on_00351, R.drawable.flash_on_00352, R.drawable.flash_on_00353,
            R.drawable.flash_on_00354, R.drawable.flash_on_00355, R.drawable.flash_on_00356, R.drawable.flash_on_00357,
            R.drawable.flash_on_00358, R.drawable.flash_on_00359, R.drawable.flash_on_00360, R.drawable.flash_on_00361,
            R.drawable.flash_on_00362, R.drawable.flash_on_00363, R.drawable.flash_on_00364, R.drawable.flash_on_00365,
            R.drawable.flash_on_00366, R.drawable.flash_on_00367, R.drawable.flash_on_00368, R.drawable.flash_on_00369,
            R.drawable.flash_on_00370, R.drawable.flash_on_00371, R.drawable.flash_on_00372, R.drawable.flash_on_00373,
            R.drawable.flash_on_00374, R.drawable.flash_on_00375, R.drawable.flash_on_00376, R.drawable.flash_on_00377,
            R.drawable.flash_on_00378, R.drawable.flash_on_00379, R.drawable.flash_on_00380, R.drawable.flash_on_00381,
            R.drawable.flash_on_00382, R.drawable.flash_on_00383, R.drawable.flash_on_00384, R.drawable.flash_on_00385,
            R.drawable.flash_on_00386, R.drawable.flash_on_00387, R.drawable.flash_on_00388, R.drawable.flash_on_00389,
            R.drawable.flash_on_00390, R.drawable.flash_on_00391, R.drawable.flash_on_00392, R.drawable.flash_on_00393,
            R.drawable.flash_on_00394, R.drawable.flash_on_00395, R.drawable.flash_on_00396, R.drawable.flash_on_00397,
            R.drawable.flash_on_00398, R.drawable.flash_on_00399, R.drawable.flash_on_00400 };
    
    /**
     * Chosen by showFlashMode(false).
     */
    private final int[] flashOffFrames = {
            R.drawable.flash_off_00430, R.drawable.flash_off_00431, R.drawable.flash_off_00432, R.drawable.flash_off_00433,
            R.drawable.flash_off_00434, R.drawable.flash_off_00435, R.drawable.flash_off_00436, R.drawable.flash_off_00437,
            R.drawable.flash_off_00438, R.drawable.flash_off_00439, R.drawable.flash_off_00441, R.drawable.flash_off_00442,
            R.drawable.flash_off_00443, R.drawable.flash_off_00444, R.drawable.flash_off_00445, R.drawable.flash_off_00446,
            R.drawable.flash_off_00447, R.drawable.flash_off_00448, R.drawable.flash_off_00449, R.drawable.flash_off_00450,
            R.drawable.flash_off_00451, R.drawable.flash_off_00452, R.drawable.flash_off_00453, R.drawable.flash_off_00454,
            R.drawable.flash_off_00455, R.drawable.flash_off_00456, R.drawable.flash_off_00457, R.drawable.flash_off_00458,
            R.drawable.flash_off_00459, R.drawable.flash_off_00460, R.drawable.flash_off_00461, R.drawable.flash_off_00462,
            R.drawable.flash_off_00463, R.drawable.flash_off_00464, R.drawable.flash_off_00465, R.drawable.flash_off_00466,
            R.drawable.flash_off_00467, R.drawable.flash_off_00468, R.drawable.flash_off_00469, R.drawable.flash_off_00470,
            R.drawable.flash_off_00471, R.drawable.flash_off_00472, R.drawable.flash_off_00473, R.drawable.flash_off_00474,
            R.drawable.flash_off_00475, R.drawable.flash_off_00476, R.drawable.flash_off_00477, R.drawable.flash_off_00478,
            R.drawable.flash_off_00479, R.drawable.flash_off_00480, R.drawable.flash_off_00481, R.drawable.flash_off_00482,
            R.drawable.flash_off_00483, R.drawable.flash_off_00484, R.drawable.flash_off_00485, R.drawable.flash_off_00486,
            R.drawable.flash_off_00487, R.drawable.flash_off_00488, R.drawable.flash_off_00489};
    
    /**
     * Chosen by showTimerMode for SEC_3, together with the label formatted with 3.
     */
    private final int[] timer3Frames = {
            R.drawable.timer_3_00000, R.drawable.timer_3_00001, R.drawable.timer_3_00002, R.drawable.timer_3_00003,
            R.drawable.timer_3_00004, R.drawable.timer_3_00005, R.drawable.timer_3_00006, R.drawable.timer_3_00007,
            R.drawable.timer_3_00008, R.drawable.timer_3_00009, R.drawable.timer_3_00010, R.drawable.timer_3_00011,
            R.drawable.timer_3_00012, R.drawable.timer_3_00013, R.drawable.timer_3_00014, R.drawable.timer_3_00015,
            R.drawable.timer_3_00016, R.drawable.timer_3_00017, R.drawable.timer_3_00018, R.drawable.timer_3_00019,
            R.drawable.timer_3_00020, R.drawable.timer_3_00021, R.drawable.timer_3_00022, R.drawable.timer_3_00023,
            R.drawable.timer_3_00024, R.drawable.timer_3_00025, R.drawable.timer_3_00026, R.drawable.timer_3_00027,
            R.drawable.timer_3_00028, R.drawable.timer_3_00029, R.drawable.timer_3_00030, R.drawable.timer_3_00031,
            R.drawable.timer_3_00032, R.drawable.timer_3_00033, R.drawable.timer_3_00034, R.drawable.timer_3_00035,
            R.drawable.timer_3_00036, R.drawable.timer_3_00037, R.drawable.timer_3_00038, R.drawable.timer_3_00040,
            R.drawable.timer_3_00041, R.drawable.timer_3_00042, R.drawable.timer_3_00043, R.drawable.timer_3_00044};
    
    /**
     * Chosen by showTimerMode for SEC_5.
     */
    private final int[] timer5Frames = {
            R.drawable.timer_5_00000, R.drawable.timer_5_00001, R.drawable.timer_5_00002, R.drawable.timer_5_00003,
            R.drawable.timer_5_00004, R.drawable.timer_5_00005, R.drawable.timer_5_00006, R.drawable.timer_5_00007,
            R.drawable.timer_5_00008, R.drawable.timer_5_00009, R.drawable.timer_5_00010, R.drawable.timer_5_00011,
            R.drawable.timer_5_00012, R.drawable.timer_5_00013, R.drawable.timer_5_00014, R.drawable.timer_5_00015,
            R.drawable.timer_5_00016, R.drawable.timer_5_00017, R.drawable.timer_5_00018, R.drawable.timer_5_00019,
            R.drawable.timer_5_00020, R.drawable.timer_5_00021, R.drawable.timer_5_00022, R.drawable.timer_5_00023,
            R.drawable.timer_5_00024, R.drawable.timer_5_00025, R.drawable.timer_5_00026, R.drawable.timer_5_00027,
            R.drawable.timer_5_00028, R.drawable.timer_5_00029, R.drawable.timer_5_00030, R.drawable.timer_5_00031,
            R.drawable.timer_5_00032, R.drawable.timer_5_00033, R.drawable.timer_5_00034, R.drawable.timer_5_00035,
            R.drawable.timer_5_00036, R.drawable.timer_5_00037, R.drawable.timer_5_00038, R.drawable.timer_5_00040,
            R.drawable.timer_5_00041, R.drawable.timer_5_00042, R.drawable.timer_5_00043, R.drawable.timer_5_00044};
    
    /**
     * Chosen for TimerMode.OFF; that case passes 25 as fps instead of the default 33.
     */
    private final int[] timerOffFrames = {
            R.drawable.timer_off_00231, R.drawable.timer_off_00232, R.drawable.timer_off_00233, R.drawable.timer_off_00234,
            R.drawable.timer_off_00235, R.drawable.timer_off_00236, R.drawable.timer_off_00237, R.drawable.timer_off_00238,
            R.drawable.timer_off_00239, R.drawable.timer_off_00240, R.drawable.timer_off_00241, R.drawable.timer_off_00242,
            R.drawable.timer_off_00243, R.drawable.timer_off_00244, R.drawable.timer_off_00245, R.drawable.timer_off_00246,
            R.drawable.timer_off_00247, R.drawable.timer_off_00248, R.drawable.timer_off_00249, R.drawable.timer_off_00250,
            R.drawable.timer_off_00251, R.drawable.timer_off_00252, R.drawable.timer_off_00253, R.drawable.timer_off_00254,
            R.drawable.timer_off_00255, R.drawable.timer_off_00256, R.drawable.timer_off_00257, R.drawable.timer_off_00258,
            R.drawable.timer_off_00259, R.drawable.timer_off_00260, R.drawable.timer_off_00261, R.drawable.timer_off_00262,
            R.drawable.timer_off_00263, R.drawable.timer_off_00264, R.drawable.timer_off_00265, R.drawable.timer_off_00266,
            R.drawable.timer_off_00267, R.drawable.timer_off_00268, R.drawable.timer_off_00269, R.drawable.timer_off_00270,
            R.drawable.timer_off_00271, R.drawable.timer_off_00272, R.drawable.timer_off_00273, R.drawable.timer_off_00274,
            R.drawable.timer_off_00275, R.drawable.timer_off_00276, R.drawable.timer_off_00277, R.drawable.timer_off_00278,
            R.drawable.timer_off_00279, R.drawable.timer_off_00280, R.drawable.timer_off_00281, R.drawable.timer_off_00282,
            R.drawable.timer_off_00283, R.drawable.timer_off_00284, R.drawable.timer_off_00285, R.drawable.timer_off_00286,
            R.drawable.timer_off_00287, R.drawable.timer_off_00288, R.drawable.timer_off_00289, R.drawable.timer_off_00290 };
    
    /**
     * Used by showCameraFacing(true) with the back_shot_setting label.
     */
    private final int[] cameraBackFrames = {
            R.drawable.cam_back_00599, R.drawable.cam_back_00600, R.drawable.cam_back_00601, R.drawable.cam_back_00602,
            R.drawable.cam_back_00603, R.drawable.cam_back_00604, R.drawable.cam_back_00605, R.drawable.cam_back_00606,
            R.drawable.cam_back_00607, R.drawable.cam_back_00608, R.drawable.cam_back_00609, R.drawable.cam_back_00610,
            R.drawable.cam_back_00611, R.drawable.cam_back_00612, R.drawable.cam_back_00613, R.drawable.cam_back_00614,
            R.drawable.cam_back_00615, R.drawable.cam_back_00616, R.drawable.cam_back_00617, R.drawable.cam_back_00618,
            R.drawable.cam_back_00619, R.drawable.cam_back_00620, R.drawable.cam_back_00621, R.drawable.cam_back_00622,
            R.drawable.cam_back_00623, R.drawable.cam_back_00624, R.drawable.cam_back_00625, R.drawable.cam_back_00626,
            R.drawable.cam_back_00627, R.drawable.cam_back_00628, R.drawable.cam_back_00629, R.drawable.cam_back_00630,
            R.drawable.cam_back_00631, R.drawable.cam_back_00632, R.drawable.cam_back_00633, R.drawable.cam_back_00634,
            R.drawable.cam_back_00635, R.drawable.cam_back_00636, R.drawable.cam_back_00637, R.drawable.cam_back_00638,
            R.drawable.cam_back_00639, R.drawable.cam_back_00640, R.drawable.cam_back_00641, R.drawable.cam_back_00642,
            R.drawable.cam_back_00643, R.drawable.cam_back_00644, R.drawable.cam_back_00645, R.drawable.cam_back_00646,
            R.drawable.cam_back_00647, R.drawable.cam_back_00648, R.drawable.cam_back_00649, R.drawable.cam_back_00650,
            R.drawable.cam_back_00651, R.drawable.cam_back_00652, R.drawable.cam_back_00653, R.drawable.cam_back_00654,
            R.drawable.cam_back_00655, R.drawable.cam_back_00656 };
    
    /**
     * Used by showCameraFacing(false) with the selfie_setting label.
     */
    private final int[] cameraFrontFrames = {
            R.drawable.cam_front_00511, R.drawable.cam_front_00512, R.drawable.cam_front_00513, R.drawable.cam_front_00514,
            R.drawable.cam_front_00515, R.drawable.cam_front_00516, R.drawable.cam_front_00517, R.drawable.cam_front_00518,
            R.drawable.cam_front_00519, R.drawable.cam_front_00520, R.drawable.cam_front_00521, R.drawable.cam_front_00522,
            R.drawable.cam_front_00523, R.drawable.cam_front_00524, R.drawable.cam_front_00525, R.drawable.cam_front_00526,
            R.drawable.cam_front_00527, R.drawable.cam_front_00528, R.drawable.cam_front_00529, R.drawable.cam_front_00530,
            R.drawable.cam_front_00531, R.drawable.cam_front_00532, R.drawable.cam_front_00533, R.drawable.cam_front_00534,
            R.drawable.cam_front_00535, R.drawable.cam_front_00536, R.drawable.cam_front_00537, R.drawable.cam_front_00538,
            R.drawable.cam_front_00539, R.drawable.cam_front_00540, R.drawable.cam_front_00541, R.drawable.cam_front_00542,
            R.drawable.cam_front_00543, R.drawable.cam_front_00544, R.drawable.cam_front_00545, R.drawable.cam_front_00546,
            R.drawable.cam_front_00547, R.drawable.cam_front_00548, R.drawable.cam_front_00549, R.drawable.cam_front_00550,
            R.drawable.cam_front_00551, R.drawable.cam_front_00552, R.drawable.cam_front_00553, R.drawable.cam_front_00554,
            R.drawable.cam_front_00555, R.drawable.cam_front_00556, R.drawable.cam_front_00557, R.drawable.cam_front_00558,
            R.drawable.cam_front_00559, R.drawable.cam_front_00560, R.drawable.cam_front_00561, R.drawable.cam_front_00562,
            R.drawable.cam_front_00563, R.drawable.cam_front_00564, R.drawable.cam_front_00565, R.drawable.cam_front_00566,
            R.drawable.cam_front_00567, R.drawable.cam_front_00568 };
    
    /**
     * None of the constructors assigns container, so it starts out null.
     */
    public SettingsOverlayContainer(Context context) {
        super(context);
    }
    
    public SettingsOverlayContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SettingsOverlayContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Display the currently selected camera.
     *
     * @param isRearFacing
     *            set to true if the back camera is selected, false if the
     *            front camera is selected.
     */
    public final void showCameraFacing(boolean isRearFacing) {
        // Returns before touching resources when a_2.g() is false; showAnimationOverlay repeats
        // the same check.
        if (!a_2.g()) {
            return;
        }
        
        String text = "";
        int[] frames;
        // Rear-facing picks the cam_back frames and the back_shot_setting label; front-facing
        // picks cam_front and selfie_setting.
        if (true == isRearFacing) {
            frames = cameraBackFrames;
            text = this.getContext().getResources().getString(R.string.back_shot_setting);
        } else {
            frames = cameraFrontFrames;
            text = this.getContext().getResources().getString(R.string.selfie_setting);
        }
        
        // Unlike the other settings, this calls showAnimationOverlay directly, passing -1 as
        // imgRes and false for animate.
        showAnimationOverlay(-1, frames, 33, text, false);
    }
    
    /**
     * Display the currently selected flash mode.
     *
     * @param switchedOn
     *            set to true if flash current selected mode is on, false
     *            otherwise.
     */
    public final void showFlashMode(boolean switchedOn) {
        if (!a_2.g()) {
            return;
        }
        
        String text = "";
        int[] frames;
        if (switchedOn) {
            frames = flashOnFrames;
            text = this.getContext().getResources().getString(R.string.flash_on_setting);
        } else {
            frames = flashOffFrames;
            text = this.getContext().getResources().getString(R.string.flash_off_setting);
        }
        
        // Uses the fixed flash_image with either frame list and 33 as fps, with icon animation on.
        showAnimation(R.drawable.flash_image, frames, 33, text);
    }
    
    /**
     * Display the currently selected shot mode.
     *
     * @param shotMode
     *            newly selected shot mode.
     */
    public final void showShotMode(int shotMode) {
        if (!a_2.g()) {
            return;
        }
        
        // text stays null and imgRes stays -1 unless shotMode is 1 (double-shot image and label)
        // or 0 (single-shot).
        String text = null;
        int imgRes = -1;
        if (1 == shotMode) {
            imgRes = R.drawable.double_shot_image;
            text = this.getContext().getResources().getString(R.string.double_shot_setting);
        } else if (0 == shotMode) {
            imgRes = R.drawable.single_shot_image;
            text = this.getContext().getResources().getString(R.string.single_shot_setting);
        }
        
        // Any other shotMode shows nothing; for example, 2 leaves imgRes at -1 and skips the call.
        // Shot modes have no frame list, so null is passed.
        if (-1 != imgRes) {
            showAnimation(imgRes, null, 33, text);
        }
    }
    
    /**
     * Display the currently selected timer mode.
     *
     * @param timerMode
     *            newly selected timer mode.
     */
    public final void showTimerMode(TimerMode timerMode) {
        if (!a_2.g()) {
            return;
        }
        
        String text = "";
        int imgRes = R.drawable.timer_image;
        int[] frames = null;
        // Defaults shared by both countdown lengths; only OFF overrides fps.
        long fps = 33;
        // A null timerMode throws a NullPointerException at this switch, before any case runs.
        switch (timerMode) {
        case OFF:
            frames = timerOffFrames;
            fps = 25;
            text = this.getContext().getResources().getString(R.string.timer_off_setting);
            break;
        case SEC_5:
            frames = timer5Frames;
            // timer_s_setting is a format string, and String.format fills in the number of seconds
            // (5 here, 3 below) using the default locale.
            text = String.format(this.getContext().getResources().getString(R.string.timer_s_setting), 5);
            break;
        case SEC_3:
            frames = timer3Frames;
            text = String.format(this.getContext().getResources().getString(R.string.timer_s_setting), 3);
            break;
        // Any other TimerMode still reaches showAnimation, with timer_image, null frames and an
        // empty label.
        default:
            break;
        }
        
        showAnimation(imgRes, frames, fps, text);
    }
    
    /**
     * Hides the current hint and forgets it; with no hint shown, this does nothing.
     */
    public final void hideOverlay() {
        if (currentOverlay != null) {
            currentOverlay.hide();
            currentOverlay = null;
        }
    }
    
    /**
     * Shorthand for the animated form of showAnimationOverlay.
     */
    private void showAnimation(int imgRes, int[] frames, long fps, String text) {
        showAnimationOverlay(imgRes, frames, fps, text, true);
    }
    
    /**
     * Replaces any shown hint with a new one built from these arguments. Because the old hint is
     * hidden and dropped first, a later onHintHidden for it no longer matches currentOverlay and
     * so cannot clear the new one.
     */
    private void showAnimationOverlay(int imgRes, int[] frames, long fps, String text, boolean animate) {
        if (!a_2.g()) {
            return;
        }
        
        // Hiding before the new view is built keeps a single hint tracked at a time.
        if (currentOverlay != null) {
            currentOverlay.hide();
            currentOverlay = null;
        }
        
        Context context = getContext();
        // The view is created in code, not from XML, so onFinishInflate is called here by hand.
        // This inflates its layout and binds hintText and icon before the view is configured.
        SettingsChangeAnimationView view = new SettingsChangeAnimationView(context);
        view.onFinishInflate();
        
        currentOverlay = view;
        
        // Passes this container, a HintCallback, so the hint can report back through onHintHidden.
        currentOverlay.configure(imgRes, frames, fps, text, this);
        // This is false only for camera facing; every path through showAnimation passes true.
        currentOverlay.setAnimateIcon(animate);
        
        // Full width, with height taken from the hint's own content.
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        // Half of the amount by which the container's width exceeds the minimum-height dimension,
        // used as both top and bottom margin. For example, width 1080 and dimension 400 give (1080
        // - 400) / 2 = 340.
        int centeredTop = (container.getWidth() - this.getResources().getDimensionPixelSize(R.dimen.camera_settings_change_animation_min_height)) / 2;
        
        // A zero or negative result leaves both margins at 0. This happens when the container is
        // no wider than the dimension, or has width 0 because it is not yet laid out.
        if (centeredTop > 0) {
            vlp.topMargin = centeredTop;
            vlp.bottomMargin = centeredTop;
        }
        
        currentOverlay.setLayoutParams(vlp);
        
        // The hint is attached first, then this whole overlay is raised above its siblings in its
        // own parent.
        container.addView(currentOverlay);
        bringToFront();
        // show runs only after the view is attached and its layout params are set.
        currentOverlay.show();
    }
    
    @Override
    public final void onHintHidden(CameraHintView hintView) {
        // Ignores null; otherwise detaches the hint from container.
        if (hintView != null) {
            container.removeView(hintView);
            // Clears the field only for the current hint, so a late callback from a replaced hint
            // leaves the newer one tracked.
            if (hintView == currentOverlay) {
                currentOverlay = null;
            }
        }
    }
}
