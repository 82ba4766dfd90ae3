/*
 * Maps notification action strings to the push_category values that
 * NotificationReceiver.buildPushScreen adds. LIKE_SHOT_ACTION maps to null, which get returns just
 * as for an unmapped action, so no category is added.
 */
package com.melrodex.shots;

import java.util.HashMap;

final class PushCategoryMap extends HashMap<String, String> {
    PushCategoryMap() {
        put("NotificationController.REPLY_TO_ACTION", "replied_post");
        put("NotificationController.LIKE_SHOT_ACTION", null);
        put("NotificationController.ADD_USER_ACTION", "user");
        put("NotificationController.ACCEPT_USER_ACTION", "user_accept");
        put("NotificationController.MESSAGE_ACTION", "message");
        put("NotificationController.DELETE_ACTION", "delete");
    }
}
