/*
 * Maps LikeDb objects to rows of the LIKE_DB table for the greenDAO AbstractDao base, keyed by the
 * entity's Long id. bindValues writes getId, getShotId and getUserId into statement slots 1 to 3.
 * readEntity reads the same three columns back from a cursor offset in that order, so both must
 * change together with the column list in createTable. After an insert the SQLite row id is
 * written back as the entity id.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class LikeDbDao extends AbstractDao<LikeDb, Long> {
    public static final String TABLENAME = "LIKE_DB";

    @Override
    public final Long readKey(Cursor cursor, int i) {
        // Yields null when the key column holds NULL, otherwise the boxed long.
        return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
    }

    public LikeDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final Long getKey(LikeDb entity) {
        LikeDb likeDb = (LikeDb) entity;
        return likeDb != null ? likeDb.getId() : null;
    }

    @Override
    protected final Long updateKeyAfterInsert(LikeDb entity, long rowId) {
        ((LikeDb) entity).setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, LikeDb entity) {
        LikeDb likeDb = (LikeDb) entity;
        // Cleared first because a reused statement keeps earlier bindings; a null id or user id
        // then leaves its slot NULL, and a NULL POST_ID lets SQLite choose the row id.
        statement.clearBindings();
        Long id = likeDb.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        // Bound with no null check: the column is NOT NULL and Android's bindString rejects null,
        // so getShotId must return a value.
        statement.bindString(2, likeDb.getShotId());
        String userId = likeDb.getUserId();
        if (userId != null) {
            statement.bindString(3, userId);
        }
    }

    @Override
    public final LikeDb readEntity(Cursor cursor, int i) {
        // i is the cursor column of POST_ID; column i + 1 is NOT NULL and is read directly.
        return new LikeDb(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)), cursor.getString(i + 1), !cursor.isNull(i + 2) ? cursor.getString(i + 2) : null);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LIKE_DB' ('POST_ID' INTEGER PRIMARY KEY ,'LIKED_EMOJI' TEXT NOT NULL ,'LIKED_EMOJI_LOCAL' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("'LIKE_DB'");
        db.execSQL(stringBuilder.toString());
    }

    public static class Properties {
        public static final Property Liked_emoji = new Property(1, String.class, "liked_emoji", false, "LIKED_EMOJI");
        public static final Property Liked_emoji_local = new Property(2, String.class, "liked_emoji_local", false, "LIKED_EMOJI_LOCAL");
        public static final Property PostId = new Property(0, Long.class, "postId", true, "POST_ID");
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, LikeDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
