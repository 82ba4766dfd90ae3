package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.a_2;

/**
 * DAO for MY_NEWS_DB rows mapped to MyNewsDb. Property n is read at offset + n and bound at index
 * n + 1.
 */
public class MyNewsDbDao extends a_2 {

    public static final String TABLENAME = "MY_NEWS_DB";

    public MyNewsDbDao(de.greenrobot.dao.a.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void a(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite never reuses the id of a deleted row. Each new row
        // gets a key larger than any used before.
        db.execSQL("CREATE TABLE " + constraint + "'MY_NEWS_DB' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TIME' INTEGER NOT NULL ," + // 1: time
                "'BUDDY_ID' INTEGER NOT NULL ," + // 2: buddy_id
                "'BUDDY_USER_NAME' TEXT NOT NULL ," + // 3: buddy_user_name
                "'BUDDY_USER_ICON' TEXT," + // 4: buddy_user_icon
                "'RESOURCE_DESCRIPTION' TEXT," + // 5: resource_description
                "'POST_RESOURCE_ID' INTEGER NOT NULL ," + // 6: post_resource_id
                "'POST_PREVIEW_ICON' TEXT," + // 7: post_preview_icon
                "'TYPE' TEXT," + // 8: type
                "'SUBTYPE' TEXT);"); // 9: subtype
    }

    /** Drops the underlying database table. */
    public static void b(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_NEWS_DB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void a(SQLiteStatement stmt, Object obj) {
        MyNewsDb entity = (MyNewsDb) obj;
        stmt.clearBindings();
 
        Long id = entity.a();
        // A null id leaves index 1 unbound, letting SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.b());
        stmt.bindLong(3, entity.c());
        // BUDDY_USER_NAME is TEXT NOT NULL and is bound without a check. bindString throws
        // IllegalArgumentException on null, so buddyUserName must be set before insert.
        stmt.bindString(4, entity.d());
 
        String buddy_user_icon = entity.e();
        if (buddy_user_icon != null) {
            stmt.bindString(5, buddy_user_icon);
        }
 
        String resource_description = entity.f();
        if (resource_description != null) {
            stmt.bindString(6, resource_description);
        }
        // postResourceId is a primitive, so an unset value is written as 0, never as NULL.
        stmt.bindLong(7, entity.g());
 
        String post_preview_icon = entity.h();
        if (post_preview_icon != null) {
            stmt.bindString(8, post_preview_icon);
        }
 
        String type = entity.i();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String subtype = entity.j();
        if (subtype != null) {
            stmt.bindString(10, subtype);
        }
    }

    @Override
    public final Object a(Object obj) {
        MyNewsDb localObj = (MyNewsDb) obj;
        return localObj != null ? localObj.a() : null;
    }

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor, int offset) {
        MyNewsDb entity = new MyNewsDb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getLong(offset + 2), // buddy_id
            cursor.getString(offset + 3), // buddy_user_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // buddy_user_icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resource_description
            cursor.getLong(offset + 6), // post_resource_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // post_preview_icon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // subtype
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
        ((MyNewsDb) entity).a(Long.valueOf(rowId));
        // The key was written back with Long.valueOf above. A bare long would resolve to
        // MyNewsDb.a(long) and set time instead of id.
        return rowId;
    }
}
