/*
 * Stores FollowersDb entities through greenDAO's AbstractDao. createTable and dropTable manage the
 * FOLLOWERS_DB schema, bindValues writes an entity into a statement, and the two readEntity
 * overloads build or refill one from a cursor row. All of them share the order ID, FOLLOWER_ID,
 * FOLLOWING_ID: cursor offsets 0 to 2 and statement parameters 1 to 3. A new column has to be
 * added at the same position everywhere.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps FollowersDb rows to the FOLLOWERS_DB table. The key ID is INTEGER PRIMARY KEY, so SQLite assigns it when a
 * row is inserted with a null key.
 */
public class FollowersDbDao extends AbstractDao<FollowersDb, Long> {

    public static final String TABLENAME = "FOLLOWERS_DB";

    /**
     * Ordinals here match the cursor offsets in the readers, and Id is the only property with the
     * primary-key flag.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Follower_id = new Property(1, long.class, "follower_id", false, "FOLLOWER_ID");
        public final static Property Following_id = new Property(2, long.class, "following_id", false, "FOLLOWING_ID");
    }

    public FollowersDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'FOLLOWERS_DB' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'FOLLOWER_ID' INTEGER NOT NULL," + // 1: follower_id
                "'FOLLOWING_ID' INTEGER NOT NULL);"); // 2: following_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FOLLOWERS_DB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FollowersDb entity) {
        // Clearing resets every parameter to NULL. When an entity has a null id, parameter 1 stays
        // NULL rather than keeping the last bound id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both id columns are NOT NULL and their getters return primitives, so they are always
        // bound without a null check.
        stmt.bindLong(2, entity.getFollowerId());
        stmt.bindLong(3, entity.getFollowingId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL ID column gives a null key. offset lets these columns follow others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FollowersDb readEntity(Cursor cursor, int offset) {
        return new FollowersDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, FollowersDb entity, int offset) {
        // Same column order as the constructor-based reader, applied to an instance that already
        // exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowerId(cursor.getLong(offset + 1));
        entity.setFollowingId(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(FollowersDb entity, long rowId) {
        // Stores the SQLite row id in the entity, so an entity inserted without an id gets its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FollowersDb entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
