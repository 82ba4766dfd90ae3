/*
 * Stores LikersDb entities through greenDAO's AbstractDao. createTable and dropTable manage the
 * LIKERS_DB schema, bindValues writes an entity into a statement, and the readEntity overloads
 * build or refill one from a cursor row. The four columns share one order everywhere: ID,
 * RESOURCE_ID, USER_ID, REACTION. That is cursor offsets 0 to 3 and statement parameters 1 to 4.
 * The two id columns are NOT NULL, while REACTION is nullable text.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps LikersDb rows to the LIKERS_DB table. The key ID is INTEGER PRIMARY KEY, so SQLite assigns it when a
 * row is inserted with a null key.
 */
public class LikersDbDao extends AbstractDao<LikersDb, Long> {

    public static final String TABLENAME = "LIKERS_DB";

    /**
     * Ordinals follow the cursor offsets used in the readers, and Id alone carries the primary-key
     * flag.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Resource_id = new Property(1, long.class, "resource_id", false, "RESOURCE_ID");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Reaction = new Property(3, String.class, "reaction", false, "REACTION");
    }

    public LikersDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'LIKERS_DB' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'RESOURCE_ID' INTEGER NOT NULL," + // 1: resource_id
                "'USER_ID' INTEGER NOT NULL," + // 2: user_id
                "'REACTION' TEXT);"); // 3: reaction
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIKERS_DB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LikersDb entity) {
        // Clears earlier values so that an unbound id or reaction is stored as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // RESOURCE_ID is filled from getPostId, and both readers write it back through setPostId.
        stmt.bindLong(2, entity.getPostId());
        stmt.bindLong(3, entity.getUserId());
        // A null reaction is not bound, which leaves REACTION NULL.
        String reaction = entity.getReaction();
        if (reaction != null) {
            stmt.bindString(4, reaction);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LikersDb readEntity(Cursor cursor, int offset) {
        // RESOURCE_ID and USER_ID are read without a NULL check because the schema declares them
        // NOT NULL. ID and REACTION may be NULL and come back as null.
        return new LikersDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, LikersDb entity, int offset) {
        // Same order and null handling as the constructor-based reader, applied to an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setReaction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(LikersDb entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so it holds its key after an insert
        // with a null id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LikersDb entity) {
        // Gives a null key for a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
