package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity MessagesDraftDb.
 */
public class MessagesDraftDbDao$Properties {

    /**
     * The primary key here is the thread id itself.
     */
    public final static Property Thread_id =
            new Property(0, Long.class, "thread_id", true, "THREAD_ID");

    public final static Property Attached_post_resource_id =
            new Property(1, Long.class, "attached_post_resource_id", false, "ATTACHED_POST_RESOURCE_ID");

    public final static Property Attached_link =
            new Property(2, String.class, "attached_link", false, "ATTACHED_LINK");

    public final static Property Attached_uri =
            new Property(3, String.class, "attached_uri", false, "ATTACHED_URI");

    /**
     * Boxed Boolean rather than boolean.class because the column allows NULL, which keeps "unset"
     * distinct from false.
     */
    public final static Property Attach_is_image =
            new Property(4, Boolean.class, "attach_is_image", false, "ATTACH_IS_IMAGE");

    public final static Property Message =
            new Property(5, String.class, "message", false, "MESSAGE");
}
