/*
 * Maps ContactStateDb objects to the CONTACT_STATE_DB SQLite table for greenDAO's AbstractDao,
 * which calls these overrides to get keys, bind statement values and rebuild objects from cursor
 * rows. The key is the caller-supplied HASH text rather than an SQLite row id. Every bind slot (1
 * to 4), cursor offset (0 to 3) and Property ordinal follows the column order in createTable.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class ContactStateDbDao extends AbstractDao {
    public static final String TABLENAME = "CONTACT_STATE_DB";

    public ContactStateDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        } else {
            constraint = "";
        }
        // HASH is a TEXT primary key in the third column, so unlike an INTEGER key it is not an
        // alias for the row id; the other three columns may be NULL.
        database.execSQL("CREATE TABLE " + constraint + "'CONTACT_STATE_DB' ('STATUS' TEXT," + "'TYPE' TEXT," + "'HASH' TEXT PRIMARY KEY NOT NULL ," + "'ADDED_USER_ID' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        String constraint;
        if (ifExists) {
            constraint = "IF EXISTS ";
        } else {
            constraint = "";
        }
        database.execSQL("DROP TABLE " + constraint + "'CONTACT_STATE_DB'");
    }

    @Override
    public final Object getKey(Object entity) {
        // A null entity yields a null key; otherwise the hash string itself is the key.
        ContactStateDb contactState = (ContactStateDb) entity;
        if (contactState != null) {
            return contactState.getHash();
        }
        return null;
    }

    // the HASH column (third) is the primary key
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(2 + offset) ? null : cursor.getString(2 + offset);
    }

    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        // rowId is ignored because the row id SQLite assigns is unrelated to the text key, so the
        // hash already on the object is returned unchanged.
        return ((ContactStateDb) entity).getHash();
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Object entity) {
        ContactStateDb contactState = (ContactStateDb) entity;
        // Clears bindings left by the previous row, so any null field below ends up NULL instead
        // of reusing an old value.
        statement.clearBindings();
        String status = contactState.getStatus();
        if (status != null) {
            statement.bindString(1, status);
        }
        String type = contactState.getType();
        if (type != null) {
            statement.bindString(2, type);
        }
        String hash = contactState.getHash();
        // A null hash stays unbound and therefore NULL, which the NOT NULL primary key rejects, so
        // callers must set the hash before inserting.
        if (hash != null) {
            statement.bindString(3, hash);
        }
        Long addedUserId = contactState.getAddedUserId();
        if (addedUserId != null) {
            // addedUserId is unboxed for bindLong; the null check above keeps that unboxing from
            // throwing.
            statement.bindLong(4, addedUserId);
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Reads columns from offset onward in status, type, hash, addedUserId order, mapping each
        // NULL to a Java null.
        return new ContactStateDb(cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                !cursor.isNull(offset + 3) ? Long.valueOf(cursor.getLong(offset + 3)) : null);
    }

    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        ContactStateDb contactState = (ContactStateDb) entity;
        contactState.setStatus(cursor.isNull(offset) ? null : cursor.getString(offset));
        contactState.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        contactState.setHash(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        contactState.setAddedUserId(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property AddedUserId = new Property(3, Long.class, "addedUserId", false, "ADDED_USER_ID");
        public static final Property Hash = new Property(2, String.class, "hash", true, "HASH");
        public static final Property Status = new Property(0, String.class, "status", false, "STATUS");
        public static final Property Type = new Property(1, String.class, "type", false, "TYPE");
    }
}
