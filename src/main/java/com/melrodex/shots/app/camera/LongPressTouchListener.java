/*
 * Turns touches into either a single tap or a repeating action. ACTION_DOWN schedules the first
 * repeat after 500 ms through LongPressHandler. Releasing earlier cancels it and reports onTap.
 * Releasing after repeats have started only stops them.
 */
package com.melrodex.shots.app.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public abstract class LongPressTouchListener implements View.OnTouchListener {

    /**
     * Milliseconds between repeats. LongPressHandler shortens it after each repeat, and
     * ACTION_DOWN resets it.
     */
    int repeatDelay = 200;

    Handler handler;

    boolean longPressFired;

    LongPressTouchListener() {
        // Uses the main looper, so onRepeat runs on the UI thread whatever thread created the
        // listener.
        handler = new LongPressHandler(this, Looper.getMainLooper());
    }

    abstract void onTap();

    abstract void onRepeat();

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                repeatDelay = 200;
                handler.sendEmptyMessageDelayed(0, 500);//long press will start after half a second
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops both a pending first repeat and any scheduled next repeat.
                handler.removeMessages(0);
                if (!longPressFired) {
                    onTap();
                }
                // Reset here, so the next gesture starts out as a possible tap.
                longPressFired = false;
                break;
        }
        // Every event is consumed, so the view gets no default click handling.
        return true;
    }

}
