package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.f;

public class ViewDbDao$Properties {
    public static final f PostId;
    public static final f Views;

    static {
        // The leading 0 and 1 match the cursor offsets read in ViewDbDao, and the column names
        // match its CREATE TABLE.
        PostId = new f(0, Long.class, "postId", true, "POST_ID");
        Views = new f(1, Integer.TYPE, "views", false, "VIEWS");
    }
}
