/*
 * A Handler that can hold messages back. While it is paused, each delivered message is copied into
 * a queue instead of being processed. flushQueue unpauses the handler and re-sends the queued
 * messages in arrival order, and subclasses then receive them through processMessage.
 */
package com.melrodex.shots.common.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public abstract class QueuingHandler extends Handler {
    private Vector<Message> mMessageQueue = new Vector<Message>();
    private boolean mPaused;

    public final void flushQueue() {
        mPaused = false;
        while (mMessageQueue.size() > 0) {
            // Taking from the front keeps arrival order; re-sent messages come back through
            // handleMessage and are queued again if pause is called before they arrive.
            final Message m = mMessageQueue.elementAt(0);
            mMessageQueue.removeElementAt(0);
            sendMessage(m);
        }
    }

    public final void pause() {
        mPaused = true;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (mPaused) {
            // A copy is queued because the Looper recycles the original message once handleMessage
            // returns.
            Message m = new Message();
            m.copyFrom(msg);
            mMessageQueue.add(m);
        } else {
            processMessage(msg);
        }
    }

    protected abstract void processMessage(Message msg);
}
