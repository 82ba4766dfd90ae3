package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.a_2;

/**
 * DAO for MESSAGES_DRAFT_DB rows mapped to MessagesDraftDb. Property n is read at offset + n and
 * bound at index n + 1.
 */
public class MessagesDraftDbDao extends a_2 {

    public static final String TABLENAME = "MESSAGES_DRAFT_DB";

    public MessagesDraftDbDao(de.greenrobot.dao.a.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void a(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // THREAD_ID is the primary key, so the table holds at most one draft per thread id. Every
        // other column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGES_DRAFT_DB' (" +
                "'THREAD_ID' INTEGER PRIMARY KEY ," + // 0: thread_id
                "'ATTACHED_POST_RESOURCE_ID' INTEGER," + // 1: attached_post_resource_id
                "'ATTACHED_LINK' TEXT," + // 2: attached_link
                "'ATTACHED_URI' TEXT," + // 3: attached_uri
                "'ATTACH_IS_IMAGE' INTEGER," + // 4: attach_is_image
                "'MESSAGE' TEXT);"); // 5: message
    }

    /** Drops the underlying database table. */
    public static void b(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGES_DRAFT_DB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void a(SQLiteStatement stmt, Object obj) {
        MessagesDraftDb entity = (MessagesDraftDb) obj;
        // Clearing first keeps a null field of this draft from inheriting the previous entity's
        // binding.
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
 
        // Three states: null stays unbound and is stored as NULL, otherwise the value is stored as
        // 1 or 0.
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
    public final Object a(Object obj) {
        MessagesDraftDb localObj = (MessagesDraftDb) obj;
        return localObj != null ? localObj.a() : null;
    }

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor, int offset) {
        // attach_is_image is checked with isNull before the getShort test, so a stored NULL comes
        // back as null and not as false.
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
    public final Object a(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Object a(Object entity, long rowId) {
        ((MessagesDraftDb) entity).a(Long.valueOf(rowId));
        // THREAD_ID aliases the rowid, so the rowid written back is the thread id the row was
        // stored under.
        return rowId;
    }
}
