/*
 * Carries one integer login result code, fixed at construction and read through getResult.
 */
package com.melrodex.shots.events;

public class InstagramLoginEvent {

    private int result;

    public InstagramLoginEvent(int code) {
        result = code;
    }

    public final int getResult() {
        return result;
    }
}
