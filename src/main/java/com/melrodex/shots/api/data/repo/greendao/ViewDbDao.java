/*
 * Maps ViewDb entities to the VIEW_DB SQLite table through greenDAO, with a nullable long post id
 * as primary key and an int view count. createTable and dropTable build the schema, readKey and
 * readEntity turn cursor rows into keys and entities, and bindValues writes an entity into a
 * prepared statement. After an insert, updateKeyAfterInsert copies the row id back into the
 * entity. The Properties ordinals match the cursor offsets and the bind indexes used here.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class ViewDbDao extends AbstractDao<ViewDb, Long> {
    public static final String TABLENAME = "VIEW_DB";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // POST_ID is declared INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns
        // one on insert when no value is bound.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'VIEW_DB' ('POST_ID' INTEGER PRIMARY KEY ,'VIEWS' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIEW_DB'");
    }

    public ViewDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is POST_ID; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public final ViewDb readEntity(Cursor cursor, int offset) {
        // The view count is read from offset + 1 as an int; the schema declares that column NOT
        // NULL.
        return new ViewDb(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getInt(offset + 1));
    }

    @Override
    public final Long getKey(ViewDb entity) {
        ViewDb viewDb = (ViewDb) entity;
        return viewDb != null ? viewDb.getKey() : null;
    }

    /**
     * Stores the SQLite row id as the entity's key and returns the same value, so a row inserted
     * without a post id gets one.
     */
    @Override
    protected final Long updateKeyAfterInsert(ViewDb entity, long rowId) {
        ((ViewDb) entity).setKey(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, ViewDb object) {
        ViewDb entity = (ViewDb) object;
        // Clearing first matters because the statement is reused: without it, a null key would
        // leave the previous entity's post id bound at index 1.
        statement.clearBindings();
        Long postId = entity.getKey();
        // When the key is null, index 1 stays unbound, so SQLite inserts NULL and assigns the row
        // id itself.
        if (postId != null) {
            statement.bindLong(1, postId.longValue());
        }
        // Bind indexes are 1-based, so index 2 is VIEWS, which is Properties ordinal 1.
        statement.bindLong(2, (long) entity.getCount());
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, ViewDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property PostId;
        public static final Property Views;

        static {
            // Ordinal 0, with true marking it as the primary key mapped to POST_ID.
            PostId = new Property(0, Long.class, "postId", true, "POST_ID");
            Views = new Property(1, Integer.TYPE, "views", false, "VIEWS");
        }
    }
}
