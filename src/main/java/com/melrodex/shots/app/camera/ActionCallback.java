/*
 * Single-method callback that a caller invokes once an action has completed.
 */
package com.melrodex.shots.app.camera;

public interface ActionCallback {
    void onComplete();
}
