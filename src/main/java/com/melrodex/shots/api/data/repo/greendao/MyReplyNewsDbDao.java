package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.a_2;

/**
 * Maps MyReplyNewsDb to the table MY_REPLY_NEWS_DB. The table declares no primary key column, so
 * the key methods below return null.
 */
public class MyReplyNewsDbDao extends a_2 {

    public static final String TABLENAME = "MY_REPLY_NEWS_DB";

    public MyReplyNewsDbDao(de.greenrobot.dao.a.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column order here fixes the bind indexes and cursor offsets below. With ifNotExists false,
     * execSQL throws if the table already exists.
     */
    public static void a(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MY_REPLY_NEWS_DB' (" +
                "'TIME' INTEGER NOT NULL ," + // 0: time
                "'BUDDY_ID' INTEGER NOT NULL ," + // 1: buddy_id
                "'BUDDY_USER_NAME' TEXT NOT NULL ," + // 2: buddy_user_name
                "'BUDDY_USER_ICON' TEXT," + // 3: buddy_user_icon
                "'RESOURCE_DESCRIPTION' TEXT," + // 4: resource_description
                "'POST_RESOURCE_ID' INTEGER NOT NULL ," + // 5: post_resource_id
                "'POST_PREVIEW_ICON' TEXT);"); // 6: post_preview_icon
    }

    /**
     * With ifExists false, execSQL throws if the table is missing.
     */
    public static void b(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_REPLY_NEWS_DB'";
        db.execSQL(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        MyReplyNewsDb object = (MyReplyNewsDb) entity;

        // Clearing first means a skipped nullable slot binds as NULL instead of keeping a value
        // bound earlier on this statement.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above the column position. For example, POST_RESOURCE_ID
        // is column 5 and is bound at index 6.
        stmt.bindLong(1, object.getTime());
        stmt.bindLong(2, object.getBuddyId());
        // bindString rejects null, and the column is NOT NULL, so the buddy user name must be set
        // before saving.
        stmt.bindString(3, object.getBuddyUserName());

        String buddy_user_icon = object.getBuddyUserIcon();
        if (buddy_user_icon != null) {
            stmt.bindString(4, buddy_user_icon);
        }

        String resource_description = object.getResourceDescription();
        if (resource_description != null) {
            stmt.bindString(5, resource_description);
        }
        stmt.bindLong(6, object.getPostResourceId());

        String post_preview_icon = object.getPostPreviewIcon();
        if (post_preview_icon != null) {
            stmt.bindString(7, post_preview_icon);
        }
    }

    /**
     * With no key column there is no key to read, assign or return.
     */
    @Override
    public final Object a(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected final Object a(Object entity, long rowId) {
        return null;
    }

    @Override
    public final Object a(Object entity){
        return null;
    }

    @Override
    public final Object b(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row. NOT NULL columns are read
        // without an isNull check.
        MyReplyNewsDb entity = new MyReplyNewsDb(
                cursor.getLong(offset + 0), // time
                cursor.getLong(offset + 1), // buddy_id
                cursor.getString(offset + 2), // buddy_user_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // buddy_user_icon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resource_description
                cursor.getLong(offset + 5), // post_resource_id
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // post_preview_icon
        );
        return entity;
    }
}
