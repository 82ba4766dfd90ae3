package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.a_2;

/**
 * Maps ViewDb entities to the VIEW_DB table. The column order here must match the cursor offsets
 * in the read methods and the bind indexes in the write method.
 */
public class ViewDbDao extends a_2 {
    public static final String TABLENAME = "VIEW_DB";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // POST_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when
        // none is bound. VIEWS is NOT NULL, so every insert must bind it.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'VIEW_DB' ('POST_ID' INTEGER PRIMARY KEY ,'VIEWS' INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIEW_DB'");
    }

    public ViewDbDao(de.greenrobot.dao.a.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final Object a(Cursor cursor, int offset) {
        // A NULL key stays null instead of turning into 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public final Object b(Cursor cursor, int offset) {
        // VIEWS sits at offset+1 and is read with getInt. The NOT NULL column means it is never
        // read from a NULL.
        return new ViewDb(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getInt(offset + 1));
    }

    @Override
    public final Object a(Object entity) {
        ViewDb viewDb = (ViewDb) entity;
        // A null entity yields a null key instead of throwing.
        return viewDb != null ? viewDb.getKey() : null;
    }

    @Override
    protected final Object a(Object entity, long rowId) {
        ((ViewDb) entity).setKey(Long.valueOf(rowId));
        // The inserted rowid is written back onto the entity as its key and also returned boxed.
        return Long.valueOf(rowId);
    }

    @Override
    protected final void a(SQLiteStatement statement, Object object) {
        ViewDb entity = (ViewDb) object;
        // The statement is reused between rows. Without clearing, an earlier key would stay bound
        // at index 1 when this entity's key is null.
        statement.clearBindings();
        Long postId = entity.getKey();
        // A null key leaves index 1 as NULL, so SQLite picks the rowid.
        if (postId != null) {
            statement.bindLong(1, postId.longValue());
        }
        // Index 2 is the VIEWS column and is always bound.
        statement.bindLong(2, (long) entity.getCount());
    }
}
