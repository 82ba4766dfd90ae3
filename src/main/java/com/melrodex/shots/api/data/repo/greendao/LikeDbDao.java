package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps LikeDb rows to table LIKE_DB. The key is a nullable Long read from column 0.
 */
public class LikeDbDao extends AbstractDao {
    public static final String TABLENAME = "LIKE_DB";

    @Override
    public final Object readKey(Cursor cursor, int i) {
        // A NULL key column comes back as null rather than 0L.
        return cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i));
    }

    public LikeDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final Object getKey(Object entity) {
        LikeDb likeDb = (LikeDb) entity;
        return likeDb != null ? likeDb.getId() : null;
    }

    /**
     * After an insert, the SQLite row id becomes the entity's id, so a later update or delete
     * targets the same row.
     */
    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((LikeDb) entity).setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Object entity) {
        LikeDb likeDb = (LikeDb) entity;
        statement.clearBindings();
        Long id = likeDb.getId();
        // With no id, slot 1 stays NULL after clearBindings, and SQLite then assigns the INTEGER
        // PRIMARY KEY itself.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        // bindString rejects null, so this value must be non-null before any insert or update.
        statement.bindString(2, likeDb.getShotId());
        String userId = likeDb.getUserId();
        if (userId != null) {
            statement.bindString(3, userId);
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int i) {
        // Columns are read relative to offset i, in the same order as the CREATE TABLE columns.
        return new LikeDb(cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)), cursor.getString(i + 1), !cursor.isNull(i + 2) ? cursor.getString(i + 2) : null);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists lets this run when the table may already exist without raising an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LIKE_DB' ('POST_ID' INTEGER PRIMARY KEY ,'LIKED_EMOJI' TEXT NOT NULL ,'LIKED_EMOJI_LOCAL' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("'LIKE_DB'");
        db.execSQL(stringBuilder.toString());
    }
}
