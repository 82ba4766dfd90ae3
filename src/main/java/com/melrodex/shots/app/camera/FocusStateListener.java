/*
 * Notified with true or false when the camera's focus state changes.
 */
package com.melrodex.shots.app.camera;

public interface FocusStateListener {
    void onFocusChanged(boolean focused);
}
