package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity {@link FollowRequestDb}.
 */
public class FollowRequestDbDao$Properties {
        /**
         * UserId and Status use primitive types, matching their NOT NULL columns. The rest are
         * boxed because their columns allow NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property UserIcon = new Property(3, String.class, "userIcon", false, "USER_ICON");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property ChangeTime = new Property(5, Long.class, "changeTime", false, "CHANGE_TIME");
    }
