/*
 * Maps MessageDb objects to rows of the MESSAGE_DB SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's 36 values into a
 * statement, and readEntity rebuilds an entity from a cursor row. The Properties ordinals, the
 * CREATE TABLE column list, the bind indexes and the cursor offsets all follow one column order:
 * column n is bound at index n+1 and read at offset+n. A column that is added or moved must
 * therefore change in all four places together. After an insert, updateKeyAfterInsert writes
 * SQLite's row id back into the entity as its message id.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Keyed by a Long message id; getKey, readKey and updateKeyAfterInsert all work through
 * MESSAGE_ID, which is column 0.
 */
public class MessageDbDao extends AbstractDao<MessageDb, Long> {

    /**
     * The same table name is also written literally into the SQL of createTable and dropTable, so
     * renaming the table means changing all three strings together.
     */
    public static final String TABLENAME = "MESSAGE_DB";

    /**
     * Passes the config and session straight to AbstractDao; this class adds no fields beyond the
     * static TABLENAME.
     */
    public MessageDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing; with false,
        // SQLite raises an error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MESSAGE_ID is an INTEGER PRIMARY KEY and so aliases SQLite's rowid. The ten NOT NULL
        // columns (TIME, MESSAGE, READ, SENT, DELIVERED_ON, READ_ON, THREAD_ID,
        // THREAD_ARCHIVE_TIME, STOPPED, IS_NEW_MESSAGE) are exactly the ones that bindValues binds
        // without a null check and readEntity reads without isNull.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_DB' (" +
                "'MESSAGE_ID' INTEGER PRIMARY KEY ," + // 0: message_id
                "'PARTICIPANT_ID' INTEGER," + // 1: participant_id
                "'SENDER_ID' INTEGER," + // 2: sender_id
                "'SENDER_USERNAME' TEXT," + // 3: sender_username
                "'SENDER_FIRSTNAME' TEXT," + // 4: sender_firstname
                "'SENDER_LASTNAME' TEXT," + // 5: sender_lastname
                "'SENDER_ICON' TEXT," + // 6: sender_icon
                "'TIME' INTEGER NOT NULL ," + // 7: time
                "'MESSAGE' TEXT NOT NULL ," + // 8: message
                "'READ' INTEGER NOT NULL ," + // 9: read
                "'SENT' INTEGER NOT NULL ," + // 10: sent
                "'DELIVERED_ON' INTEGER NOT NULL ," + // 11: delivered_on
                "'READ_ON' INTEGER NOT NULL ," + // 12: read_on
                "'THREAD_ID' INTEGER NOT NULL ," + // 13: thread_id
                "'RESOURCE_ID' INTEGER," + // 14: resource_id
                "'RESOURCE_USER_ID' INTEGER," + // 15: resource_user_id
                "'RESOURCE_USER_NAME' TEXT," + // 16: resource_user_name
                "'RESOURCE_LOCATION' TEXT," + // 17: resource_location
                "'RESOURCE_URL' TEXT," + // 18: resource_url
                "'RESOURCE_VIDEO_URL' TEXT," + // 19: resource_video_url
                "'RESOURCE_CAPTION' TEXT," + // 20: resource_caption
                "'RESOURCE_REACT_TO_URL' TEXT," + // 21: resource_react_to_url
                "'RESOURCE_TIMESTAMP' INTEGER," + // 22: resource_timestamp
                "'MEDIA_ID' TEXT," + // 23: media_id
                "'MEDIA_TYPE' TEXT," + // 24: media_type
                "'MEDIA_TITLE' TEXT," + // 25: media_title
                "'MEDIA_DESCRIPTION' TEXT," + // 26: media_description
                "'MEDIA_URL' TEXT," + // 27: media_url
                "'MEDIA_PREVIEW_URL' TEXT," + // 28: media_preview_url
                "'MEDIA_FILE_SIZE' TEXT," + // 29: media_file_size
                "'MEDIA_SITE_NAME' TEXT," + // 30: media_site_name
                "'THREAD_ARCHIVE_TIME' INTEGER NOT NULL ," + // 31: thread_archive_time
                "'STOPPED' INTEGER NOT NULL ," + // 32: stopped
                "'IS_NEW_MESSAGE' INTEGER NOT NULL ," + // 33: is_new_message
                "'WEBIDENT' TEXT," + // 34: webident
                "'FIRST_SHARE_USERNAME' TEXT);"); // 35: first_share_username
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there succeeds quietly; without
        // it SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_DB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDb obj) {
        MessageDb entity = (MessageDb) obj;
        // Resets every parameter to NULL first, so a nullable value skipped below stays NULL
        // instead of keeping whatever an earlier bind on this statement left there.
        stmt.clearBindings();
 
        // Parameters are 1-based while columns are 0-based, so MESSAGE_ID (column 0) goes to index
        // 1. A null id leaves the parameter NULL, and on insert SQLite then assigns a new rowid to
        // this INTEGER PRIMARY KEY.
        Long message_id = entity.getMessageId();
        if (message_id != null) {
            stmt.bindLong(1, message_id);
        }
 
        Long participant_id = entity.getParticipantId();
        if (participant_id != null) {
            stmt.bindLong(2, participant_id);
        }
 
        Long sender_id = entity.getSenderId();
        if (sender_id != null) {
            stmt.bindLong(3, sender_id);
        }
 
        // Nullable values follow one pattern: they are bound only when non-null and are otherwise
        // left NULL by clearBindings. For example, SENDER_USERNAME is column 3 and is bound at
        // index 4.
        String sender_username = entity.getSenderUsername();
        if (sender_username != null) {
            stmt.bindString(4, sender_username);
        }
 
        String sender_firstname = entity.getSenderFirstname();
        if (sender_firstname != null) {
            stmt.bindString(5, sender_firstname);
        }
 
        String sender_lastname = entity.getSenderLastname();
        if (sender_lastname != null) {
            stmt.bindString(6, sender_lastname);
        }
 
        String sender_icon = entity.getSenderIcon();
        if (sender_icon != null) {
            stmt.bindString(7, sender_icon);
        }
        // Indexes 8 to 14 are NOT NULL columns and are bound unconditionally. getMessage() must
        // therefore return non-null, because Android's bindString rejects null with
        // IllegalArgumentException.
        stmt.bindLong(8, entity.getTime());
        stmt.bindString(9, entity.getMessage());
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(10, entity.isRead() ? 1l: 0l);
        stmt.bindLong(11, entity.isSent() ? 1l: 0l);
        stmt.bindLong(12, entity.getDeliveredOn());
        stmt.bindLong(13, entity.getReadOn());
        stmt.bindLong(14, entity.getThreadId());
 
        Long resource_id = entity.getResourceId();
        if (resource_id != null) {
            stmt.bindLong(15, resource_id);
        }
 
        Long resource_user_id = entity.getResourceUserId();
        if (resource_user_id != null) {
            stmt.bindLong(16, resource_user_id);
        }
 
        String resource_user_name = entity.getResourceUserName();
        if (resource_user_name != null) {
            stmt.bindString(17, resource_user_name);
        }
 
        // In this block the getter names differ from the column names. getLocation fills
        // RESOURCE_LOCATION, getPostUrl fills RESOURCE_URL, getCaption fills RESOURCE_CAPTION and
        // getReplyShotUrl fills RESOURCE_REACT_TO_URL, matched only by index.
        String resource_location = entity.getLocation();
        if (resource_location != null) {
            stmt.bindString(18, resource_location);
        }
 
        String resource_url = entity.getPostUrl();
        if (resource_url != null) {
            stmt.bindString(19, resource_url);
        }
 
        String resource_video_url = entity.getResourceVideoUrl();
        if (resource_video_url != null) {
            stmt.bindString(20, resource_video_url);
        }
 
        String resource_caption = entity.getCaption();
        if (resource_caption != null) {
            stmt.bindString(21, resource_caption);
        }
 
        String resource_react_to_url = entity.getReplyShotUrl();
        if (resource_react_to_url != null) {
            stmt.bindString(22, resource_react_to_url);
        }
 
        Long resource_timestamp = entity.getResourceTimestamp();
        if (resource_timestamp != null) {
            stmt.bindLong(23, resource_timestamp);
        }
 
        String media_id = entity.getMediaId();
        if (media_id != null) {
            stmt.bindString(24, media_id);
        }
 
        String media_type = entity.getMediaType();
        if (media_type != null) {
            stmt.bindString(25, media_type);
        }
 
        // Likewise, getTitle and getDescription fill MEDIA_TITLE and MEDIA_DESCRIPTION, and
        // further down getFileSize and getSource fill MEDIA_FILE_SIZE and MEDIA_SITE_NAME.
        String media_title = entity.getTitle();
        if (media_title != null) {
            stmt.bindString(26, media_title);
        }
 
        String media_description = entity.getDescription();
        if (media_description != null) {
            stmt.bindString(27, media_description);
        }
 
        String media_url = entity.getMediaUrl();
        if (media_url != null) {
            stmt.bindString(28, media_url);
        }
 
        String media_preview_url = entity.getMediaPreviewUrl();
        if (media_preview_url != null) {
            stmt.bindString(29, media_preview_url);
        }
 
        String media_file_size = entity.getFileSize();
        if (media_file_size != null) {
            stmt.bindString(30, media_file_size);
        }
 
        String media_site_name = entity.getSource();
        if (media_site_name != null) {
            stmt.bindString(31, media_site_name);
        }
        // Columns 31 to 33 are NOT NULL again: getArchiveTime is bound as a plain long for
        // THREAD_ARCHIVE_TIME, and the two flags are bound as 1 or 0.
        stmt.bindLong(32, entity.getArchiveTime());
        stmt.bindLong(33, entity.isStopped() ? 1l: 0l);
        stmt.bindLong(34, entity.isNewMessage() ? 1l: 0l);
 
        String webident = entity.getWebident();
        if (webident != null) {
            stmt.bindString(35, webident);
        }
 
        // Index 36, the last one, belongs to FIRST_SHARE_USERNAME at column 35.
        String first_share_username = entity.getFirstShareUsername();
        if (first_share_username != null) {
            stmt.bindString(36, first_share_username);
        }
    }

    /**
     * Returns the message id, or null when obj is null or has no id yet, for example before its
     * first insert.
     */
    @Override
    public final Long getKey(MessageDb obj) {
        MessageDb localObj = (MessageDb) obj;
        return localObj != null ? localObj.getMessageId() : null;
    }

    /** @inheritdoc */
    @Override
    public final MessageDb readEntity(Cursor cursor, int offset) {
        // Reads the 36 columns starting at offset, so the code also works when this table's
        // columns do not begin at column 0 of the cursor. With offset 5, MESSAGE_ID comes from
        // column 5 and TIME from column 12. Nullable columns are checked with isNull first so that
        // they come back as null. Values are passed positionally to the 36-argument MessageDb
        // constructor, whose parameter order must match the column order.
        MessageDb entity = new MessageDb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // message_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // participant_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sender_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sender_username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender_firstname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sender_lastname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sender_icon
            cursor.getLong(offset + 7), // time
            cursor.getString(offset + 8), // message
            cursor.getShort(offset + 9) != 0, // read
            cursor.getShort(offset + 10) != 0, // sent
            cursor.getLong(offset + 11), // delivered_on
            cursor.getLong(offset + 12), // read_on
            cursor.getLong(offset + 13), // thread_id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // resource_id
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // resource_user_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // resource_user_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // resource_location
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // resource_url
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // resource_video_url
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // resource_caption
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // resource_react_to_url
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // resource_timestamp
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // media_id
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // media_type
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // media_title
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // media_description
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // media_url
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // media_preview_url
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // media_file_size
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // media_site_name
            cursor.getLong(offset + 31), // thread_archive_time
            cursor.getShort(offset + 32) != 0, // stopped
            cursor.getShort(offset + 33) != 0, // is_new_message
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // webident
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // first_share_username
        );
        // A new MessageDb is built on every call.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when MESSAGE_ID is NULL, without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MessageDb entity, long rowId) {
        ((MessageDb) entity).setMessageId(Long.valueOf(rowId));
        // The entity already holds rowId as its message id by this point, and the same value is
        // returned as the key. Because MESSAGE_ID aliases the rowid, an insert that produced row
        // 42 leaves getMessageId() returning 42.
        return rowId;
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, MessageDb entity, int offset) {
    }

    /**
     * Reports MessageDb as updateable with the constant true; no entity is inspected.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity MessageDb.
     */
    public static class Properties {

        /**
         * Ordinal 0 together with the true flag marks the primary key. Each Property's ordinal
         * equals its column position and its readEntity offset step, and is one less than its bind
         * index; the last argument is the exact column name.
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
         * Primitive types such as long.class occur only on NOT NULL columns, but the reverse does
         * not hold: Message is String.class yet NOT NULL. Time is column 7 and is bound at index
         * 8.
         */
        public final static Property Time =
                new Property(7, long.class, "time", false, "TIME");

        public final static Property Message =
                new Property(8, String.class, "message", false, "MESSAGE");

        /**
         * Read and the other boolean.class properties map to INTEGER columns holding 1 or 0.
         */
        public final static Property Read =
                new Property(9, boolean.class, "read", false, "READ");

        public final static Property Sent =
                new Property(10, boolean.class, "sent", false, "SENT");

        public final static Property Delivered_on =
                new Property(11, long.class, "delivered_on", false, "DELIVERED_ON");

        public final static Property Read_on =
                new Property(12, long.class, "read_on", false, "READ_ON");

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

        public final static Property Thread_archive_time =
                new Property(31, long.class, "thread_archive_time", false, "THREAD_ARCHIVE_TIME");

        public final static Property Stopped =
                new Property(32, boolean.class, "stopped", false, "STOPPED");

        public final static Property Is_new_message =
                new Property(33, boolean.class, "is_new_message", false, "IS_NEW_MESSAGE");

        public final static Property Webident =
                new Property(34, String.class, "webident", false, "WEBIDENT");

        /**
         * The last property has ordinal 35; a new column would take ordinal 36, bind index 37 and
         * offset + 36 in readEntity.
         */
        public final static Property First_share_username =
                new Property(35, String.class, "first_share_username", false, "FIRST_SHARE_USERNAME");
    }
}
