/*
 * Carries a login's success flag and integer code, both fixed at construction and read through
 * final getters.
 */
package com.melrodex.shots.events;

public class TwitterLoginEvent {
    private boolean success;
    private int code;

    public TwitterLoginEvent(boolean success, int code) {
        this.success = success;
        this.code = code;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final int getCode() {
        return code;
    }
}
