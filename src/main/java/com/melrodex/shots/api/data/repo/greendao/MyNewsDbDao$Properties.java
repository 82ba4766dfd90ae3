package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity MyNewsDb.
 */
public class MyNewsDbDao$Properties {

    /**
     * Maps to the column _id rather than ID. The true flag marks it as the primary key.
     */
    public final static Property Id =
            new Property(0, Long.class, "id", true, "_id");

    public final static Property Time =
            new Property(1, long.class, "time", false, "TIME");

    public final static Property Buddy_id =
            new Property(2, long.class, "buddy_id", false, "BUDDY_ID");

    /**
     * A String, but NOT NULL in the table, so a row with a null value cannot be inserted.
     */
    public final static Property Buddy_user_name =
            new Property(3, String.class, "buddy_user_name", false, "BUDDY_USER_NAME");

    public final static Property Buddy_user_icon =
            new Property(4, String.class, "buddy_user_icon", false, "BUDDY_USER_ICON");

    public final static Property Resource_description =
            new Property(5, String.class, "resource_description", false, "RESOURCE_DESCRIPTION");

    public final static Property Post_resource_id =
            new Property(6, long.class, "post_resource_id", false, "POST_RESOURCE_ID");

    public final static Property Post_preview_icon =
            new Property(7, String.class, "post_preview_icon", false, "POST_PREVIEW_ICON");

    public final static Property Type =
            new Property(8, String.class, "type", false, "TYPE");

    public final static Property Subtype =
            new Property(9, String.class, "subtype", false, "SUBTYPE");
}
