package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity {@link EmailDb}.
 */
public class EmailDbDao$Properties {
        /**
         * The first argument is the column ordinal and must match createTable and bindValues. Only
         * Id is the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class,
                "id", true, "_id");
        public final static Property Hash = new Property(1, String.class,
                "hash", false, "HASH");
        public final static Property Email = new Property(2, String.class,
                "email", false, "EMAIL");
        public final static Property Status = new Property(3, Integer.class,
                "status", false, "STATUS");
        public final static Property Buddy_id = new Property(4, Long.class,
                "buddy_id", false, "BUDDY_ID");
        public final static Property Contact_id = new Property(5, String.class,
                "contact_id", false, "CONTACT_ID");
    }
