/*
 * Stores ChatDb entities through greenDAO's AbstractDao. createTable and dropTable manage the
 * CHAT_DB schema, bindValues writes an entity into an insert or update statement, and the two
 * readEntity overloads build or refill an entity from a cursor row. All of them share one column
 * order: ID, ARCHIVED_COUNT, TIME. That is cursor offsets 0 to 2 and statement parameters 1 to 3,
 * so a new column must take the same position in Properties, the CREATE statement, bindValues and
 * both readers.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ChatDb rows to the CHAT_DB table. The key ID is INTEGER PRIMARY KEY, so SQLite assigns it when a
 * row is inserted with a null key.
 */
public class ChatDbDao extends AbstractDao<ChatDb, Long> {

    public static final String TABLENAME = "CHAT_DB";

    /**
     * Property ordinals match the cursor offsets the readers use, and only Id has the primary-key
     * flag set.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Archived_count = new Property(1, long.class, "archived_count", false, "ARCHIVED_COUNT");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public ChatDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and the statement does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_DB' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'ARCHIVED_COUNT' INTEGER NOT NULL," + // 1: archived_count
                "'TIME' INTEGER NOT NULL);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_DB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatDb entity) {
        // The statement is reused between entities. When id is null, parameter 1 is not bound, and
        // this clear makes it NULL instead of the previous entity's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getArchivedCount());
        // The TIME column is filled from getCreatedAt, and both readers write it back with
        // setCreatedAt.
        stmt.bindLong(3, entity.getCreatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same reader works when
        // other columns come first. A NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatDb readEntity(Cursor cursor, int offset) {
        return new ChatDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ChatDb entity, int offset) {
        // Refills an existing instance in place, with the same column order as the reader that
        // builds a new instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArchivedCount(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(ChatDb entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so an entity inserted with a null id
        // now holds its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatDb entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
