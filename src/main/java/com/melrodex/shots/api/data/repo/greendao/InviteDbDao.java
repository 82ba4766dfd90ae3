/*
 * Stores InviteDb entities through greenDAO's AbstractDao. createTable and dropTable manage the
 * INVITE_DB schema, bindValues writes an entity into a statement, and the readEntity overloads
 * build or refill one from a cursor row. The columns are ID, TARGET and CODE, at cursor offsets 0
 * to 2 and statement parameters 1 to 3. Both text columns allow NULL, so the writer and the
 * readers handle null on every column.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps InviteDb rows to the INVITE_DB table. The key ID is INTEGER PRIMARY KEY, so SQLite assigns it when a
 * row is inserted with a null key.
 */
public class InviteDbDao extends AbstractDao<InviteDb, Long> {

    public static final String TABLENAME = "INVITE_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Target = new Property(1, String.class, "target", false, "TARGET");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }

    public InviteDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'INVITE_DB' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'TARGET' TEXT," + // 1: target
                "'CODE' TEXT);"); // 2: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVITE_DB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InviteDb entity) {
        // Every parameter can be left unbound here: id, target and code are all skipped when null.
        // Clearing first makes those parameters NULL rather than values left over from the
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TARGET and CODE are nullable TEXT columns. A null string is not bound, so the column is
        // stored as NULL.
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(2, target);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL ID gives a null key. offset is where this entity's columns begin in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InviteDb readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so an absent target or code comes back as null.
        return new InviteDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, InviteDb entity, int offset) {
        // Refills an existing instance in place, with the same null handling and order as the
        // reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTarget(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(InviteDb entity, long rowId) {
        // Puts the row id SQLite returned into the entity, giving an entity inserted with a null
        // id its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InviteDb entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
