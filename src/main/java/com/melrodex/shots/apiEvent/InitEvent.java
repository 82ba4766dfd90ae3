/*
 * Initialization result; the constructor's finished argument is stored in success.
 */
package com.melrodex.shots.apiEvent;

public class InitEvent {
    public boolean success;

    public InitEvent(boolean finished) {
        this.success = finished;
    }
}
