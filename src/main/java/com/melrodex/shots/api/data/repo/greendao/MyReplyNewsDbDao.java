/*
 * Maps MyReplyNewsDb objects to rows of the MY_REPLY_NEWS_DB SQLite table for the greenDAO
 * AbstractDao base class. createTable and dropTable build and remove the table, bindValues writes
 * an entity's seven fields into a statement, and readEntity rebuilds an entity from a cursor row.
 * The CREATE TABLE column positions 0 to 6, the one-based bind slots and the cursor offsets all
 * follow one order. The table has no key column, so the key methods return null.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class MyReplyNewsDbDao extends AbstractDao<MyReplyNewsDb, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_REPLY_NEWS_DB";

    public MyReplyNewsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'MY_REPLY_NEWS_DB'
     * (...), so a repeat call does nothing; with false a repeat call fails because the table
     * already exists. TIME, BUDDY_ID, BUDDY_USER_NAME and POST_RESOURCE_ID are NOT NULL, so SQLite
     * rejects a row lacking any of them.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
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

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_REPLY_NEWS_DB'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyReplyNewsDb entity) {
        MyReplyNewsDb object = (MyReplyNewsDb) entity;

        // Clearing first leaves each skipped slot NULL, so a null field cannot pick up a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();
        // Bind slots are one-based: column 0 (TIME) goes to slot 1, and column 6
        // (POST_PREVIEW_ICON) to slot 7.
        stmt.bindLong(1, object.getTime());
        stmt.bindLong(2, object.getBuddyId());
        // Bound without a null check, so getBuddyUserName must return non-null;
        // SQLiteStatement.bindString throws IllegalArgumentException for null, and the column is
        // NOT NULL.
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
     * No column serves as key, so no key is read from a row.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    protected final Long updateKeyAfterInsert(MyReplyNewsDb entity, long rowId) {
        return null;
    }

    @Override
    public final Long getKey(MyReplyNewsDb entity){
        return null;
    }

    @Override
    public final MyReplyNewsDb readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset in CREATE TABLE order: with offset 0, TIME is
        // column 0 and POST_PREVIEW_ICON column 6. Only the three nullable text columns are
        // null-checked.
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

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, MyReplyNewsDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The first argument of each Property is the column position used by MyReplyNewsDbDao's CREATE TABLE,
     * binds and cursor reads. Keep them in step when reordering.
     */
    public static class Properties {

            /**
             * The fourth argument false marks each property as a non-key column, in line with a
             * table that has no primary key.
             */
            public final static Property Time = new Property(0, long.class, "time", false, "TIME");

            public final static Property Buddy_id = new Property(1, long.class, "buddy_id", false, "BUDDY_ID");

            public final static Property Buddy_user_name = new Property(2, String.class, "buddy_user_name", false, "BUDDY_USER_NAME");

            public final static Property Buddy_user_icon = new Property(3, String.class, "buddy_user_icon", false, "BUDDY_USER_ICON");

            public final static Property Resource_description = new Property(4, String.class, "resource_description", false, "RESOURCE_DESCRIPTION");

            public final static Property Post_resource_id = new Property(5, long.class, "post_resource_id", false, "POST_RESOURCE_ID");

            public final static Property Post_preview_icon = new Property(6, String.class, "post_preview_icon", false, "POST_PREVIEW_ICON");

    }
}
