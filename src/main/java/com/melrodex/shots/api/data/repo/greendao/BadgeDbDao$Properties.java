package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity BadgeDb.<br/>
 * Can be used for referencing column names.
 */
public class BadgeDbDao$Properties {
        /**
         * Ordinals must match the column order in BadgeDbDao.createTable. Category is the primary
         * key.
         */
        public final static Property Category = new Property(0, String.class, "category", true, "CATEGORY");
        public final static Property Count = new Property(1, String.class, "count", false, "COUNT");
}
