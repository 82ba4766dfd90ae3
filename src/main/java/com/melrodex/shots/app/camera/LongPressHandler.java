/*
 * Drives auto-repeat for LongPressTouchListener on the main looper. Each message fires one repeat
 * and schedules the next one, shortening the delay by 20 ms down to a floor of 100 ms.
 */
package com.melrodex.shots.app.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LongPressHandler extends Handler {

    private LongPressTouchListener owner;

    LongPressHandler(LongPressTouchListener owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Marking the press as long stops ACTION_UP from also reporting a tap.
        owner.longPressFired = true;
        owner.onRepeat();
        // The next repeat uses the current delay, and then the delay shrinks: 200, 180, 160, 140,
        // 120, 100, 100 and so on.
        owner.handler.sendEmptyMessageDelayed(0, owner.repeatDelay);
        owner.repeatDelay = Math.max(100, owner.repeatDelay - 20);
    }
}
