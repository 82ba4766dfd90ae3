/*
 * Maps EmailDb objects to the EMAIL_DB SQLite table for greenDAO. It creates and drops the table,
 * binds an entity's fields to statement parameters for writes, and builds entities from cursor
 * rows for reads. Parameter positions in bindValues, cursor offsets in readEntity and the ordinals
 * in Properties all follow one six-column order, id first. Changing one of them means changing the
 * others and the CREATE TABLE statement too.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class EmailDbDao extends AbstractDao<EmailDb, Long> {
	public static final String TABLENAME = "EMAIL_DB";

	public EmailDbDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * With ifNotExists true, the statement does nothing on an existing table; with false, it fails
	 * if the table is present. HASH is UNIQUE, so inserting a second row with an equal non-null
	 * hash fails with a constraint error, while any number of rows may have a null hash.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'EMAIL_DB' (" +
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'HASH' TEXT UNIQUE ," + // 1: hash
				"'EMAIL' TEXT," + // 2: email
				"'STATUS' INTEGER," + // 3: status
				"'BUDDY_ID' INTEGER," + // 4: buddyId
				"'CONTACT_ID' TEXT);"); // 5: contactId
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'EMAIL_DB'";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, EmailDb entity) {
		// The statement is reused and a null field is simply not bound; clearing first makes such
		// a field NULL instead of the value left by the previous entity.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// SQLite parameters are 1-based, so cursor column offset + 0 corresponds to parameter
			// 1 here.
			stmt.bindLong(1, id);
		}

		String hash = entity.getHash();
		if (hash != null) {
			stmt.bindString(2, hash);
		}

		String email = entity.getEmail();
		if (email != null) {
			stmt.bindString(3, email);
		}

		Integer status = entity.getStatus();
		if (status != null) {
			stmt.bindLong(4, status);
		}

		Long buddyId = entity.getBuddyId();
		if (buddyId != null) {
			stmt.bindLong(5, buddyId);
		}

		String contactId = entity.getContactId();
		if (contactId != null) {
			stmt.bindString(6, contactId);
		}
	}

	@Override
	public final Long readKey(Cursor cursor, int offset) {
		// offset is the index of this entity's first column in the cursor row, and the id sits at
		// offset + 0.
		return cursor.isNull(offset + 0) ? null
				: cursor.getLong(offset + 0);
	}

	@Override
	public final EmailDb readEntity(Cursor cursor, int offset) {
		EmailDb entity = new EmailDb(
				cursor.isNull(offset + 0) ? null
						: cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null
						: cursor.getString(offset + 1), // hash
				cursor.isNull(offset + 2) ? null
						: cursor.getString(offset + 2), // email
				cursor.isNull(offset + 3) ? null
						: cursor.getInt(offset + 3), // status
				cursor.isNull(offset + 4) ? null
						: cursor.getLong(offset + 4), // buddyId
				cursor.isNull(offset + 5) ? null
						: cursor.getString(offset + 5) // contactId
		);
		return entity;
	}

	@Override
	public final Long getKey(EmailDb entity) {
		// Gives null both for a null entity and for one whose id has not been set by an insert.
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected final Long updateKeyAfterInsert(EmailDb entity,
			long rowId) {
		// Writes the new row id back so the same object can be updated or deleted by key
		// afterwards.
		entity.setId(rowId);
		return rowId;
	}

    /**
     * Properties of entity {@link EmailDb}.
     */
    public static class Properties {
            public final static Property Id = new Property(0, Long.class,
                    "id", true, "_id");
            public final static Property Hash = new Property(1, String.class,
                    "hash", false, "HASH");
            public final static Property Email = new Property(2, String.class,
                    "email", false, "EMAIL");
            public final static Property Status = new Property(3, Integer.class,
                    "status", false, "STATUS");
            public final static Property Buddy_id = new Property(4, Long.class,
                    "buddy_id", false, "BUDDY_ID");
            public final static Property Contact_id = new Property(5, String.class,
                    "contact_id", false, "CONTACT_ID");
        }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, EmailDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
