/*
 * Drives the record button. A press dims it to half alpha and starts either a countdown
 * (captureMode 2) or a photo capture. A release restores full alpha and either ends the photo
 * capture or, in captureMode 2, decides whether to stop recording.
 */
package com.melrodex.shots.app.camera;

import android.view.MotionEvent;
import android.view.View;

final class RecordButtonTouchListener implements android.view.View.OnTouchListener {
    private ShotCaptureActivity activity;
    
    RecordButtonTouchListener(ShotCaptureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consume = true;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // pendingStops counts presses still held; each down is matched by the decrement on up
            // or cancel.
            activity.pendingStops++;
            view.setAlpha(0.5f);
            if (activity.recordingStatus != ShotCaptureActivity.RecordingStatus.recording) {
                activity.keyPressHandled = false;
            }
            
            if (activity.captureMode == 2) {
                activity.startCountdown();
            } else {
                activity.beginPhotoCapture();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            activity.pendingStops--;
            
            if (activity.captureMode == 2) {
                
                // A short press is only marked as handled; a long one stops the recording.
                if (event.getEventTime() - event.getDownTime() <= 1000L && !activity.keyPressHandled) {
                    activity.keyPressHandled = true;
                } else {
                    // A press longer than 1000 ms, or a release after one already marked handled,
                    // stops recording on the background executor under the RECORDING serial.
                    org.androidannotations.api.BackgroundExecutor.execute(() -> activity.stopRecordingDelayed(), "", ShotCaptureActivity.RECORDING);
                }
            } else {
                activity.endPhotoCapture();
            }
            view.setAlpha(1.0f);
            break;
        default:
            break;
        }
        return consume;
    }
}
