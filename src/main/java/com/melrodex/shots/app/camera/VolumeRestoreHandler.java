/*
 * Handler that, on any message, sets the system stream volume back to savedVolume when a restore
 * is pending.
 */
package com.melrodex.shots.app.camera;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class VolumeRestoreHandler extends Handler {
    final CameraController controller;
    boolean pending = false;
    int savedVolume = 0;

    VolumeRestoreHandler(final CameraController controller, final Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // pending is cleared after restoring, so repeated messages change nothing; flag 0 sets the
        // volume without showing volume UI.
        if (pending) {
            controller.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, savedVolume, 0);
            pending = false;
        }
    }
}
