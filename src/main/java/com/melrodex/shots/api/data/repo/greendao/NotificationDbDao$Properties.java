package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.f;

/**
 * Column positions 0 to 8 must match NotificationDbDao's CREATE TABLE order. Only Id passes true;
 * it is the one column declared PRIMARY KEY, and its column name is "_id" rather than upper case.
 */
public class NotificationDbDao$Properties {

        public final static f Id = new f(0, Long.class, "id", true, "_id");

        public final static f Notification_group_id = new f(1, Integer.class, "notification_group_id", false, "NOTIFICATION_GROUP_ID");

        public final static f Notification_type = new f(2, String.class, "notification_type", false, "NOTIFICATION_TYPE");

        public final static f Message = new f(3, String.class, "message", false, "MESSAGE");

        public final static f Avatar = new f(4, String.class, "avatar", false, "AVATAR");

        public final static f Resource_id = new f(5, Long.class, "resource_id", false, "RESOURCE_ID");

        public final static f User_request_id = new f(6, Long.class, "user_request_id", false, "USER_REQUEST_ID");

        public final static f Message_recipient_id = new f(7, Long.class, "message_recipient_id", false, "MESSAGE_RECIPIENT_ID");

        public final static f Time_received = new f(8, Long.class, "time_received", false, "TIME_RECEIVED");

}
