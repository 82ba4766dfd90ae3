package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Ordinals give column positions. Hash at 2 is the only primary key, matching readKey.
 */
public class ContactStateDbDao$Properties {
    public static final Property AddedUserId = new Property(3, Long.class, "addedUserId", false, "ADDED_USER_ID");
    public static final Property Hash = new Property(2, String.class, "hash", true, "HASH");
    public static final Property Status = new Property(0, String.class, "status", false, "STATUS");
    public static final Property Type = new Property(1, String.class, "type", false, "TYPE");
}
