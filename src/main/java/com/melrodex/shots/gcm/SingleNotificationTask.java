/*
 * Runnable behind notifyAsync that posts one item as a single notification with the grouped action
 * variants and no message list, so no group history changes.
 */
package com.melrodex.shots.gcm;

import com.melrodex.shots.model.NotificationItem;

final class SingleNotificationTask implements Runnable {
    private NotificationController controller;
    private NotificationItem notification;
    SingleNotificationTask(NotificationController owner, NotificationItem notification){
        this.controller = owner;
        this.notification = notification;
    }
    @Override
    public final void run() {
        controller.postSingleNotification(notification, null, true);
    }
}
