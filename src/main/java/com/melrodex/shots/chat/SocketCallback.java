/*
 * Connection lifecycle and incoming-text notifications that WebSocketClient delivers to its
 * listener.
 */
package com.melrodex.shots.chat;

public interface SocketCallback {

    void onConnected();
    void onDisconnected();
    void onMessage(String message);
}
