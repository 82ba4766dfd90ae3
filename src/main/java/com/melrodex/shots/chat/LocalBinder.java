/*
 * Binder returned by the service's onBind so that in-process clients can reach the SocketService
 * instance directly.
 */
package com.melrodex.shots.chat;

import android.os.Binder;

public final class LocalBinder extends Binder {
    private SocketService service;

    public LocalBinder(SocketService service) {
        this.service = service;
    }

    public final SocketService getService() {
        return this.service;
    }
}
