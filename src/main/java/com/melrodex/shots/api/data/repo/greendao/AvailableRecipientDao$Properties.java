package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * The first argument is the column position used by the DAO's cursor offsets. User_id at 0 is the
 * only primary key.
 */
public class AvailableRecipientDao$Properties {
    public static final Property Followed = new Property(6, Boolean.class, "followed", false, "FOLLOWED");
    public static final Property Profile_big = new Property(4, String.class, "profile_big", false, "PROFILE_BIG");
    public static final Property User_color = new Property(7, Integer.class, "user_color", false, "USER_COLOR");
    public static final Property User_first_name = new Property(2, String.class, "user_first_name", false, "USER_FIRST_NAME");
    public static final Property User_icon_big = new Property(5, String.class, "user_icon_big", false, "USER_ICON_BIG");
    public static final Property User_id = new Property(0, long.class, "user_id", true, "USER_ID");
    public static final Property User_last_name = new Property(3, String.class, "user_last_name", false, "USER_LAST_NAME");
    public static final Property Username = new Property(1, String.class, "username", false, "USERNAME");
}
