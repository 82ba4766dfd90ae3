/*
 * Stores PhoneNumberDb objects in the PHONE_NUMBER_DB SQLite table through the greenDAO
 * AbstractDao base class. bindValues copies the six fields into slots 1 to 6 and readEntity reads
 * them back from cursor columns offset to offset+5 in the same order. The _id column is an
 * autoincrement primary key, and updateKeyAfterInsert copies the row id SQLite assigns into the
 * entity for readKey and getKey to return.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class PhoneNumberDbDao extends AbstractDao<PhoneNumberDb, Long> {

    public static final String TABLENAME = "PHONE_NUMBER_DB";

    public PhoneNumberDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HASH is UNIQUE, so inserting a second row with the same non-null hash fails with a
        // constraint error, while SQLite lets any number of rows have a NULL hash.
        db.execSQL("CREATE TABLE " + constraint + "'PHONE_NUMBER_DB' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HASH' TEXT UNIQUE ," + // 1: hash
                "'PHONE' TEXT," + // 2: phone
                "'STATUS' INTEGER," + // 3: status
                "'BUDDY_ID' INTEGER," + // 4: buddy_id
                "'CONTACT_ID' TEXT);"); // 5: contact_id
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHONE_NUMBER_DB'";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneNumberDb entity) {
        PhoneNumberDb object = (PhoneNumberDb) entity;

        // Clearing first makes each skipped null field bind as SQL NULL rather than a value left
        // from an earlier entity on the same statement.
        stmt.clearBindings();
        Long id = object.getId();
        // A null id leaves slot 1 NULL so SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String hash = object.getHash();
        if (hash != null) {
            stmt.bindString(2, hash);
        }

        String phone = object.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        Integer status = object.getStatus();
        // The Integer is widened to long; readEntity reads it back with getInt.
        if (status != null) {
            stmt.bindLong(4, status);
        }

        Long buddy_id = object.getBuddyId();
        if (buddy_id != null) {
            stmt.bindLong(5, buddy_id);
        }

        String contact_id = object.getContactId();
        if (contact_id != null) {
            stmt.bindString(6, contact_id);
        }
    }

    /**
     * Writes the new row id into the entity and returns it as the key, so an entity inserted with
     * a null id that becomes row 7 then reports getId() as 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(PhoneNumberDb entity, long rowId) {
        ((PhoneNumberDb) entity).setId(rowId);
        return rowId;
    }

    @Override
    public final PhoneNumberDb readEntity(Cursor cursor, int offset) {
        // Every column is null-checked so SQL NULL becomes Java null; with offset 0, column 0
        // fills id and column 5 fills contactId.
        PhoneNumberDb entity = new PhoneNumberDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hash
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // buddy_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // contact_id
        );
        return entity;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the column at offset, which holds _id because id is column 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final Long getKey(PhoneNumberDb entity) {
        // Null for a null entity or one whose id is still unset.
        return entity != null ? ((PhoneNumberDb) entity).getId() : null;
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, PhoneNumberDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals 0 to 5 match the column positions; only Id is flagged as the key and maps to '_id'.
     */
    public static class Properties {

            public final static Property Id = new Property(0, Long.class, "id", true, "_id");

            public final static Property Hash = new Property(1, String.class, "hash", false, "HASH");

            public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");

            public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");

            public final static Property Buddy_id = new Property(4, Long.class, "buddy_id", false, "BUDDY_ID");

            public final static Property Contact_id = new Property(5, String.class, "contact_id", false, "CONTACT_ID");

    }
}
