/*
 * Hooks that NotificationController calls to load data a notification refers to.
 */
package com.melrodex.shots.gcm;

public interface NotificationCallbacks {

    void onPostReplied(long postId);

    void onMessageReceived(long userId);
}
