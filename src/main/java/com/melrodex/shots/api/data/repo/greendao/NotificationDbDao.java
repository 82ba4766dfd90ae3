/*
 * Stores NotificationDb objects in the NOTIFICATION_DB SQLite table through the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema, bindValues copies the nine
 * fields into statement slots 1 to 9, and readEntity reads them back from cursor columns offset to
 * offset+8 in the same order. The _id column is an autoincrement primary key: when an entity is
 * inserted with a null id, updateKeyAfterInsert writes the row id SQLite assigned into it. readKey
 * and getKey then expose that id.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class NotificationDbDao extends AbstractDao<NotificationDb, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFICATION_DB";

    public NotificationDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is nullable, so an entity with all fields null still inserts.
        // AUTOINCREMENT keeps SQLite from reusing a row id once used, even after that row is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "'NOTIFICATION_DB' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOTIFICATION_GROUP_ID' INTEGER," + // 1: notification_group_id
                "'NOTIFICATION_TYPE' TEXT," + // 2: notification_type
                "'MESSAGE' TEXT," + // 3: message
                "'AVATAR' TEXT," + // 4: avatar
                "'RESOURCE_ID' INTEGER," + // 5: resource_id
                "'USER_REQUEST_ID' INTEGER," + // 6: user_request_id
                "'MESSAGE_RECIPIENT_ID' INTEGER," + // 7: message_recipient_id
                "'TIME_RECEIVED' INTEGER);"); // 8: time_received
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTIFICATION_DB'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationDb entity) {
        NotificationDb object = (NotificationDb) entity;

        // Clearing first makes each null field, including a null id, bind as SQL NULL instead of a
        // value left from an earlier entity on the same statement.
        stmt.clearBindings();
        Long id = object.getId();
        // With a null id slot 1 stays NULL and SQLite picks the new row id; a set id is inserted
        // as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer notification_group_id = object.getNotificationGroupId();
        if (notification_group_id != null) {
            // The Integer is widened to long here; readEntity reads it back with getInt.
            stmt.bindLong(2, notification_group_id);
        }

        String notification_type = object.getNotificationType();
        if (notification_type != null) {
            stmt.bindString(3, notification_type);
        }

        String message = object.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }

        String avatar = object.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        Long resource_id = object.getResourceId();
        if (resource_id != null) {
            stmt.bindLong(6, resource_id);
        }

        Long user_request_id = object.getUserRequestId();
        if (user_request_id != null) {
            stmt.bindLong(7, user_request_id);
        }

        Long message_recipient_id = object.getMessageRecipientId();
        if (message_recipient_id != null) {
            stmt.bindLong(8, message_recipient_id);
        }

        Long time_received = object.getTimeReceived();
        if (time_received != null) {
            stmt.bindLong(9, time_received);
        }
    }

    /**
     * Copies the row id into the entity and returns it as the key: an insert with a null id that
     * lands as row 42 leaves getId() returning 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(NotificationDb entity, long rowId) {
        ((NotificationDb) entity).setId(rowId);
        return rowId;
    }

    @Override
    public final NotificationDb readEntity(Cursor cursor, int offset) {
        // Each column is null-checked so an SQL NULL becomes a Java null instead of the zero
        // getLong or getInt would give. With offset 0, column 0 fills id and column 8 fills
        // timeReceived.
        NotificationDb entity = new NotificationDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // notification_group_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notification_type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // resource_id
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // user_request_id
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // message_recipient_id
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // time_received
        );
        return entity;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the column at offset, which holds _id because id is column 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final Long getKey(NotificationDb entity) {
        // Null for a null entity and for one whose id was never set or written back.
        return entity != null ? ((NotificationDb) entity).getId() : null;
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, NotificationDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals 0 to 8 match the column positions; only Id passes true as the key flag, and its
     * column name is '_id'.
     */
    public static class Properties {

            public final static Property Id = new Property(0, Long.class, "id", true, "_id");

            public final static Property Notification_group_id = new Property(1, Integer.class, "notification_group_id", false, "NOTIFICATION_GROUP_ID");

            public final static Property Notification_type = new Property(2, String.class, "notification_type", false, "NOTIFICATION_TYPE");

            public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");

            public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");

            public final static Property Resource_id = new Property(5, Long.class, "resource_id", false, "RESOURCE_ID");

            public final static Property User_request_id = new Property(6, Long.class, "user_request_id", false, "USER_REQUEST_ID");

            public final static Property Message_recipient_id = new Property(7, Long.class, "message_recipient_id", false, "MESSAGE_RECIPIENT_ID");

            public final static Property Time_received = new Property(8, Long.class, "time_received", false, "TIME_RECEIVED");

    }
}
