/*
 * Stores MessagesDraftDb objects in the MESSAGES_DRAFT_DB table, at most one row per THREAD_ID
 * because that column is the INTEGER PRIMARY KEY. bindValues binds the results of a() through f()
 * to indexes 1 to 6, in that order. readEntity passes columns offset+0 to offset+5 to the
 * six-argument constructor. updateKeyAfterInsert hands the new row id to a(Long). Every column is
 * nullable, so each value is null-checked when written and isNull-checked when read.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class MessagesDraftDbDao extends AbstractDao<MessagesDraftDb, Long> {

    /**
     * The same literal appears in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "MESSAGES_DRAFT_DB";

    public MessagesDraftDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With THREAD_ID left NULL on insert, SQLite assigns the next rowid as the key.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGES_DRAFT_DB' (" +
                "'THREAD_ID' INTEGER PRIMARY KEY ," + // 0: thread_id
                "'ATTACHED_POST_RESOURCE_ID' INTEGER," + // 1: attached_post_resource_id
                "'ATTACHED_LINK' TEXT," + // 2: attached_link
                "'ATTACHED_URI' TEXT," + // 3: attached_uri
                "'ATTACH_IS_IMAGE' INTEGER," + // 4: attach_is_image
                "'MESSAGE' TEXT);"); // 5: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGES_DRAFT_DB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessagesDraftDb obj) {
        MessagesDraftDb entity = (MessagesDraftDb) obj;
        // Clearing first keeps any skipped null below as NULL rather than a value left from an
        // earlier bind.
        stmt.clearBindings();
 
        Long thread_id = entity.a();
        if (thread_id != null) {
            stmt.bindLong(1, thread_id);
        }
 
        Long attached_post_resource_id = entity.b();
        if (attached_post_resource_id != null) {
            stmt.bindLong(2, attached_post_resource_id);
        }
 
        String attached_link = entity.c();
        if (attached_link != null) {
            stmt.bindString(3, attached_link);
        }
 
        String attached_uri = entity.d();
        if (attached_uri != null) {
            stmt.bindString(4, attached_uri);
        }
 
        // The Boolean is stored three ways: true as 1, false as 0, and null as a NULL column.
        Boolean attach_is_image = entity.e();
        if (attach_is_image != null) {
            stmt.bindLong(5, attach_is_image ? 1L: 0L);
        }
 
        String message = entity.f();
        if (message != null) {
            stmt.bindString(6, message);
        }
    }

    @Override
    public final Long getKey(MessagesDraftDb obj) {
        MessagesDraftDb localObj = (MessagesDraftDb) obj;
        // The key is whatever a() returns, or null when obj itself is null.
        return localObj != null ? localObj.a() : null;
    }

    /** @inheritdoc */
    @Override
    public final MessagesDraftDb readEntity(Cursor cursor, int offset) {
        // ATTACH_IS_IMAGE reads back as one of three values: NULL gives null, 0 gives false, and
        // any other value gives true. The arguments are positional, so the constructor's parameter
        // order must follow the column order.
        MessagesDraftDb entity = new MessagesDraftDb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // thread_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // attached_post_resource_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // attached_link
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // attached_uri
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // attach_is_image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // message
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MessagesDraftDb entity, long rowId) {
        ((MessagesDraftDb) entity).a(Long.valueOf(rowId));
        // The row id has already been passed to a(Long), and the same value is returned as the
        // key.
        return rowId;
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, MessagesDraftDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity MessagesDraftDb.
     */
    public static class Properties {

        public final static Property Thread_id =
                new Property(0, Long.class, "thread_id", true, "THREAD_ID");

        public final static Property Attached_post_resource_id =
                new Property(1, Long.class, "attached_post_resource_id", false, "ATTACHED_POST_RESOURCE_ID");

        public final static Property Attached_link =
                new Property(2, String.class, "attached_link", false, "ATTACHED_LINK");

        public final static Property Attached_uri =
                new Property(3, String.class, "attached_uri", false, "ATTACHED_URI");

        /**
         * Boolean.class rather than boolean.class, because ATTACH_IS_IMAGE may be NULL.
         */
        public final static Property Attach_is_image =
                new Property(4, Boolean.class, "attach_is_image", false, "ATTACH_IS_IMAGE");

        public final static Property Message =
                new Property(5, String.class, "message", false, "MESSAGE");
    }
}
