package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

public class LocalMessageInfoDao$Properties {
    public static final Property File_path = new Property(1, String.class, "file_path", false, "FILE_PATH");
    /**
     * Long.TYPE marks the key as a primitive long, so it cannot represent a missing id.
     */
    public static final Property Message_id = new Property(0, Long.TYPE, "message_id", true, "MESSAGE_ID");
    public static final Property Preview = new Property(2, String.class, "preview", false, "PREVIEW");
}
