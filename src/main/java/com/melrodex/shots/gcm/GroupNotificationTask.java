/*
 * Runnable that posts one push on its own thread. A count above 1 posts the group summary;
 * otherwise it posts a single notification whose text is appended to the shared messages list, so
 * later summaries include it.
 */
package com.melrodex.shots.gcm;

import com.melrodex.shots.model.NotificationItem;

import java.util.List;

final class GroupNotificationTask implements Runnable {
    private NotificationController controller;
    private int notificationCount;
    private NotificationItem notification;
    private List messages;
    GroupNotificationTask(NotificationController controller, int notificationCount, NotificationItem notification, List messages){
        this.controller = controller;
        this.notificationCount = notificationCount;
        this.notification = notification;
        this.messages = messages;
    }
    @Override
    public final void run() {
        if( notificationCount>1 ){
            controller.postGroupNotification(notification, messages, notificationCount);
        }else{
            controller.postSingleNotification(notification, messages, false);
        }
    }
}
