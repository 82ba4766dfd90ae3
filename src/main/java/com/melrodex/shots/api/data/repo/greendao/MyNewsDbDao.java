/*
 * Maps MyNewsDb objects to the MY_NEWS_DB table for greenDAO. createTable and dropTable manage the
 * schema, bindValues writes ten values at parameter indexes 1 to 10, and readEntity reads them
 * back from offsets 0 to 9 into the ten-argument constructor. The key is the _id column, an
 * AUTOINCREMENT primary key. A null id on insert therefore gets a new row id, which
 * updateKeyAfterInsert copies into the entity with setId.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class MyNewsDbDao extends AbstractDao<MyNewsDb, Long> {

    /**
     * The same literal appears in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "MY_NEWS_DB";

    public MyNewsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row. The four NOT NULL
        // columns, TIME, BUDDY_ID, BUDDY_USER_NAME and POST_RESOURCE_ID, are exactly those bound
        // and read without null handling.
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
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_NEWS_DB'";
        // With ifExists false, dropping a missing table makes SQLite report an error.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyNewsDb obj) {
        MyNewsDb entity = (MyNewsDb) obj;
        // Resets all parameters to NULL, so a null value skipped below is stored as NULL rather
        // than as an earlier statement's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TIME, BUDDY_ID and, further down, POST_RESOURCE_ID come from primitive longs and are
        // always bound. getBuddyUserName() must be non-null, because bindString rejects null.
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getBuddyId());
        stmt.bindString(4, entity.getBuddyUserName());
 
        String buddy_user_icon = entity.getBuddyUserIcon();
        if (buddy_user_icon != null) {
            stmt.bindString(5, buddy_user_icon);
        }
 
        String resource_description = entity.getResourceDescription();
        if (resource_description != null) {
            stmt.bindString(6, resource_description);
        }
        stmt.bindLong(7, entity.getPostResourceId());
 
        String post_preview_icon = entity.getPostPreviewIcon();
        if (post_preview_icon != null) {
            stmt.bindString(8, post_preview_icon);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String subtype = entity.getSubtype();
        if (subtype != null) {
            stmt.bindString(10, subtype);
        }
    }

    @Override
    public final Long getKey(MyNewsDb obj) {
        MyNewsDb localObj = (MyNewsDb) obj;
        // Returns null for a null obj or for one not yet inserted.
        return localObj != null ? localObj.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public final MyNewsDb readEntity(Cursor cursor, int offset) {
        // Column offset+3 is read with getString and no isNull check, because the schema forbids
        // NULL there. With offset 0, TIME is column 1 and SUBTYPE is column 9.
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
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyNewsDb entity, long rowId) {
        ((MyNewsDb) entity).setId(Long.valueOf(rowId));
        // The entity already holds rowId via setId, and the same value is returned as the key; an
        // insert that produced row 7 leaves getId() returning 7.
        return rowId;
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, MyNewsDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        // The constant true; no entity is inspected.
        return true;
    }

    /**
     * Properties of entity MyNewsDb.
     */
    public static class Properties {

        /**
         * The key's column is named _id, unlike the upper-case names of the other columns.
         */
        public final static Property Id =
                new Property(0, Long.class, "id", true, "_id");

        public final static Property Time =
                new Property(1, long.class, "time", false, "TIME");

        public final static Property Buddy_id =
                new Property(2, long.class, "buddy_id", false, "BUDDY_ID");

        public final static Property Buddy_user_name =
                new Property(3, String.class, "buddy_user_name", false, "BUDDY_USER_NAME");

        public final static Property Buddy_user_icon =
                new Property(4, String.class, "buddy_user_icon", false, "BUDDY_USER_ICON");

        public final static Property Resource_description =
                new Property(5, String.class, "resource_description", false, "RESOURCE_DESCRIPTION");

        /**
         * long.class matches the NOT NULL POST_RESOURCE_ID column, which bindValues binds
         * unconditionally.
         */
        public final static Property Post_resource_id =
                new Property(6, long.class, "post_resource_id", false, "POST_RESOURCE_ID");

        public final static Property Post_preview_icon =
                new Property(7, String.class, "post_preview_icon", false, "POST_PREVIEW_ICON");

        public final static Property Type =
                new Property(8, String.class, "type", false, "TYPE");

        public final static Property Subtype =
                new Property(9, String.class, "subtype", false, "SUBTYPE");
    }
}
