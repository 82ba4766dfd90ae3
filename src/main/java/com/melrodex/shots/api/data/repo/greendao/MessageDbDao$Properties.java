package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity MessageDb.
 */
public class MessageDbDao$Properties {

    /**
     * Each Property gives the ordinal, Java type, property name, primary-key flag and column name.
     * The ordinal is the cursor offset MessageDbDao reads, and the column name must match the
     * CREATE TABLE text. Only this property is flagged true as the key.
     */
    public final static Property Message_id =
            new Property(0, Long.class, "message_id", true, "MESSAGE_ID");

    public final static Property Participant_id =
            new Property(1, Long.class, "participant_id", false, "PARTICIPANT_ID");

    public final static Property Sender_id =
            new Property(2, Long.class, "sender_id", false, "SENDER_ID");

    public final static Property Sender_username =
            new Property(3, String.class, "sender_username", false, "SENDER_USERNAME");

    public final static Property Sender_firstname =
            new Property(4, String.class, "sender_firstname", false, "SENDER_FIRSTNAME");

    public final static Property Sender_lastname =
            new Property(5, String.class, "sender_lastname", false, "SENDER_LASTNAME");

    public final static Property Sender_icon =
            new Property(6, String.class, "sender_icon", false, "SENDER_ICON");

    /**
     * Primitive long.class and boolean.class mark NOT NULL columns; boxed Long and String mark
     * columns that may hold NULL.
     */
    public final static Property Time =
            new Property(7, long.class, "time", false, "TIME");

    public final static Property Message =
            new Property(8, String.class, "message", false, "MESSAGE");

    /**
     * Stored as INTEGER 1 or 0, and any nonzero value reads as true.
     */
    public final static Property Read =
            new Property(9, boolean.class, "read", false, "READ");

    public final static Property Sent =
            new Property(10, boolean.class, "sent", false, "SENT");

    public final static Property Delivered_on =
            new Property(11, long.class, "delivered_on", false, "DELIVERED_ON");

    public final static Property Read_on =
            new Property(12, long.class, "read_on", false, "READ_ON");

    /**
     * THREAD_ID is NOT NULL, so every stored message carries a thread id.
     */
    public final static Property Thread_id =
            new Property(13, long.class, "thread_id", false, "THREAD_ID");

    public final static Property Resource_id =
            new Property(14, Long.class, "resource_id", false, "RESOURCE_ID");

    public final static Property Resource_user_id =
            new Property(15, Long.class, "resource_user_id", false, "RESOURCE_USER_ID");

    public final static Property Resource_user_name =
            new Property(16, String.class, "resource_user_name", false, "RESOURCE_USER_NAME");

    public final static Property Resource_location =
            new Property(17, String.class, "resource_location", false, "RESOURCE_LOCATION");

    public final static Property Resource_url =
            new Property(18, String.class, "resource_url", false, "RESOURCE_URL");

    public final static Property Resource_video_url =
            new Property(19, String.class, "resource_video_url", false, "RESOURCE_VIDEO_URL");

    public final static Property Resource_caption =
            new Property(20, String.class, "resource_caption", false, "RESOURCE_CAPTION");

    public final static Property Resource_react_to_url =
            new Property(21, String.class, "resource_react_to_url", false, "RESOURCE_REACT_TO_URL");

    public final static Property Resource_timestamp =
            new Property(22, Long.class, "resource_timestamp", false, "RESOURCE_TIMESTAMP");

    public final static Property Media_id =
            new Property(23, String.class, "media_id", false, "MEDIA_ID");

    public final static Property Media_type =
            new Property(24, String.class, "media_type", false, "MEDIA_TYPE");

    public final static Property Media_title =
            new Property(25, String.class, "media_title", false, "MEDIA_TITLE");

    public final static Property Media_description =
            new Property(26, String.class, "media_description", false, "MEDIA_DESCRIPTION");

    public final static Property Media_url =
            new Property(27, String.class, "media_url", false, "MEDIA_URL");

    public final static Property Media_preview_url =
            new Property(28, String.class, "media_preview_url", false, "MEDIA_PREVIEW_URL");

    public final static Property Media_file_size =
            new Property(29, String.class, "media_file_size", false, "MEDIA_FILE_SIZE");

    public final static Property Media_site_name =
            new Property(30, String.class, "media_site_name", false, "MEDIA_SITE_NAME");

    /**
     * Ordinals 31 to 33 are NOT NULL again, while 34 and 35 go back to nullable TEXT.
     */
    public final static Property Thread_archive_time =
            new Property(31, long.class, "thread_archive_time", false, "THREAD_ARCHIVE_TIME");

    public final static Property Stopped =
            new Property(32, boolean.class, "stopped", false, "STOPPED");

    public final static Property Is_new_message =
            new Property(33, boolean.class, "is_new_message", false, "IS_NEW_MESSAGE");

    public final static Property Webident =
            new Property(34, String.class, "webident", false, "WEBIDENT");

    /**
     * Last ordinal, 35. A new property would take ordinal 36, bind index 37 and a matching column
     * at the end of the CREATE TABLE.
     */
    public final static Property First_share_username =
            new Property(35, String.class, "first_share_username", false, "FIRST_SHARE_USERNAME");
}
