/*
 * Maps ContactDb objects to the CONTACT_DB SQLite table for greenDAO's AbstractDao, keyed by the
 * lookup key string. bindValues writes the eleven fields into statement parameters 1 to 11.
 * readEntity and readKey read the same fields back from cursor columns offset to offset + 10. The
 * boolean uploaded flag is stored as INTEGER 1 or 0 and the JSON bytes as a BLOB. Column order in
 * createTable, bind indices, cursor offsets and Properties ordinals must all stay aligned, or
 * fields land in the wrong column.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CONTACT_DB.
*/
public class ContactDbDao extends AbstractDao<ContactDb, String> {

    public static final String TABLENAME = "CONTACT_DB";

    public ContactDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so the call does nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comment numbers are the cursor column indexes. Each statement parameter is
        // one higher, for example PHONES is column 4 and parameter 5.
        db.execSQL("CREATE TABLE " + constraint + "'CONTACT_DB' (" +
                "'LOOKUP_KEY' TEXT PRIMARY KEY NOT NULL ," + // 0: lookupKey
                "'TITLE' TEXT," + // 1: title
                "'FIRST_NAME' TEXT," + // 2: first_name
                "'LAST_NAME' TEXT," + // 3: last_name
                "'PHONES' TEXT," + // 4: phones
                "'PHONE_HASHES' TEXT," + // 5: phoneHashes
                "'EMAILS' TEXT," + // 6: emails
                "'EMAIL_HASHES' TEXT," + // 7: emailHashes
                "'UPLOADED' INTEGER," + // 8: uploaded
                "'JSON' BLOB," + // 9: json
                "'VERSION' INTEGER);"); // 10: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACT_DB'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ContactDb entity) {
        // Resets every parameter to NULL, so a null field skipped below is stored as NULL instead
        // of a value left over from a previous use of the statement.
        stmt.clearBindings();
 
        // LOOKUP_KEY is NOT NULL. A null lookup key leaves parameter 1 NULL, and SQLite then
        // rejects the insert on that constraint.
        String lookupKey = entity.getLookupKey();
        if (lookupKey != null) {
            stmt.bindString(1, lookupKey);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String first_name = entity.getFirst_name();
        if (first_name != null) {
            stmt.bindString(3, first_name);
        }
 
        String last_name = entity.getLast_name();
        if (last_name != null) {
            stmt.bindString(4, last_name);
        }
 
        String phones = entity.getPhones();
        if (phones != null) {
            stmt.bindString(5, phones);
        }
 
        String phoneHashes = entity.getPhoneHashes();
        if (phoneHashes != null) {
            stmt.bindString(6, phoneHashes);
        }
 
        String emails = entity.getEmails();
        if (emails != null) {
            stmt.bindString(7, emails);
        }
 
        String emailHashes = entity.getEmailHashes();
        if (emailHashes != null) {
            stmt.bindString(8, emailHashes);
        }
 
        Boolean uploaded = entity.getUploaded();
        if (uploaded != null) {
            // Stored as 1 or 0. A null Boolean is skipped and stays SQL NULL, so the three states
            // survive a round trip.
            stmt.bindLong(9, uploaded ? 1l: 0l);
        }
 
        byte[] json = entity.getJson();
        if (json != null) {
            // The byte array is bound as a BLOB as is; an empty array is still bound, unlike null.
            stmt.bindBlob(10, json);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            // Unboxed here; this is reached only when version is not null.
            stmt.bindLong(11, version);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of the entity's first column in the cursor; the key is that first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ContactDb readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 10 in table order. For example, an UPLOADED value of 1
        // becomes true, 0 becomes false, and NULL becomes null.
        ContactDb entity = new ContactDb(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // lookupKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // first_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phones
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phoneHashes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // emails
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // emailHashes
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // uploaded
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // json
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactDb entity, int offset) {
        // Refills an existing object in place with the same mapping as the method above,
        // overwriting every field, including with nulls.
        entity.setLookupKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirst_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhones(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoneHashes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmailHashes(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads back as true; only 0 gives false.
        entity.setUploaded(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setJson(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    @Override
    protected String updateKeyAfterInsert(ContactDb entity, long rowId) {
        // The key is the lookup string, not the SQLite row id, so rowId is ignored.
        return entity.getLookupKey();
    }
    
    @Override
    public String getKey(ContactDb entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLookupKey();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Properties of entity ContactDb.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
            /**
             * Ordinals 0 to 10 must equal the column positions in createTable; only LookupKey is
             * marked as the primary key.
             */
            public final static Property LookupKey = new Property(0, String.class, "lookupKey", true, "LOOKUP_KEY");
            public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
            public final static Property First_name = new Property(2, String.class, "first_name", false, "FIRST_NAME");
            public final static Property Last_name = new Property(3, String.class, "last_name", false, "LAST_NAME");
            public final static Property Phones = new Property(4, String.class, "phones", false, "PHONES");
            public final static Property PhoneHashes = new Property(5, String.class, "phoneHashes", false, "PHONE_HASHES");
            public final static Property Emails = new Property(6, String.class, "emails", false, "EMAILS");
            public final static Property EmailHashes = new Property(7, String.class, "emailHashes", false, "EMAIL_HASHES");
            public final static Property Uploaded = new Property(8, Boolean.class, "uploaded", false, "UPLOADED");
            public final static Property Json = new Property(9, byte[].class, "json", false, "JSON");
            public final static Property Version = new Property(10, Long.class, "version", false, "VERSION");
    }
}
