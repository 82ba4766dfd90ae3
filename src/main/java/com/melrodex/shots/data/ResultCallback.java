/*
 * Receives the boolean outcome that the message tasks report when they finish.
 */
package com.melrodex.shots.data;

public interface ResultCallback {
    void onResult(boolean result);
}
