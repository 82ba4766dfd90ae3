package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.f;

/**
 * The first argument of each f is the column position used by MyReplyNewsDbDao's CREATE TABLE,
 * binds and cursor reads. Keep them in step when reordering.
 */
public class MyReplyNewsDbDao$Properties {

        public final static f Time = new f(0, long.class, "time", false, "TIME");

        public final static f Buddy_id = new f(1, long.class, "buddy_id", false, "BUDDY_ID");

        public final static f Buddy_user_name = new f(2, String.class, "buddy_user_name", false, "BUDDY_USER_NAME");

        public final static f Buddy_user_icon = new f(3, String.class, "buddy_user_icon", false, "BUDDY_USER_ICON");

        public final static f Resource_description = new f(4, String.class, "resource_description", false, "RESOURCE_DESCRIPTION");

        public final static f Post_resource_id = new f(5, long.class, "post_resource_id", false, "POST_RESOURCE_ID");

        public final static f Post_preview_icon = new f(6, String.class, "post_preview_icon", false, "POST_PREVIEW_ICON");

}
