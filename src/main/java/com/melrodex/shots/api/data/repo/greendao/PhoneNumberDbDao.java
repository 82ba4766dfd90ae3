package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.a_2;

/**
 * Maps PhoneNumberDb to PHONE_NUMBER_DB, keyed by the auto-incremented _id column.
 */
public class PhoneNumberDbDao extends a_2 {

    public static final String TABLENAME = "PHONE_NUMBER_DB";

    public PhoneNumberDbDao(de.greenrobot.dao.a.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void a(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE on HASH makes an insert fail when that hash is already stored.
        db.execSQL("CREATE TABLE " + constraint + "'PHONE_NUMBER_DB' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'HASH' TEXT UNIQUE ," + // 1: hash
                "'PHONE' TEXT," + // 2: phone
                "'STATUS' INTEGER," + // 3: status
                "'BUDDY_ID' INTEGER," + // 4: buddy_id
                "'CONTACT_ID' TEXT);"); // 5: contact_id
    }

    public static void b(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHONE_NUMBER_DB'";
        db.execSQL(sql);
    }

    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        PhoneNumberDb object = (PhoneNumberDb) entity;

        // Clearing first keeps null fields as NULL instead of values bound earlier on this
        // statement.
        stmt.clearBindings();
        Long id = object.getId();
        // An unbound id inserts NULL into the AUTOINCREMENT key, so SQLite assigns one.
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
        if (status != null) {
            // Status widens from Integer to long and is read back with getInt.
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
     * Copies the inserted row id onto the entity and returns it as the key.
     */
    @Override
    protected final Object a(Object entity, long rowId) {
        ((PhoneNumberDb) entity).setId(rowId);
        return rowId;
    }

    @Override
    public final Object b(Cursor cursor, int offset) {
        // offset + k reads column k, so with offset 0 contact_id comes from index 5.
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
    public final Object a(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * A null entity, or one not yet inserted, gives a null key.
     */
    @Override
    public final Object a(Object entity) {
        return entity != null ? ((PhoneNumberDb) entity).getId() : null;
    }
}
