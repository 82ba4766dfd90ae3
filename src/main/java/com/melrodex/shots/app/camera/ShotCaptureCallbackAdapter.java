/*
 * On completion, queues activity.stopRecording on BackgroundExecutor under the RECORDING serial,
 * the same serial the record button uses for its stops.
 */
package com.melrodex.shots.app.camera;

final class ShotCaptureCallbackAdapter implements ActionCallback {
    private ShotCaptureActivity activity;
    
    ShotCaptureCallbackAdapter(ShotCaptureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onComplete() {
        org.androidannotations.api.BackgroundExecutor.execute(() -> activity.stopRecording(), "", ShotCaptureActivity.RECORDING);
    }
}
