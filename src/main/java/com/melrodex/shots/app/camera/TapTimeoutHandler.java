/*
 * Main-thread handler for the tap detector's timeout: message 0 reports a stored tap as a single
 * tap.
 */
package com.melrodex.shots.app.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TapTimeoutHandler extends Handler {

    private TapGestureDetector detector;

    TapTimeoutHandler (final TapGestureDetector detector, final Looper looper) {
        super(looper);
        this.detector = detector;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // There is no stored tap when the finger moved too far, when a double tap consumed
                // it, or when no up has arrived yet. Clearing it afterwards reports each tap only
                // once.
                if (detector.previousTap != null) {
                    detector.onSingleTapEvent(detector.previousTap);
                    detector.previousTap = null;
                }
                break;
            default:
                // Nothing to happen here
        }
    }

}
