/*
 * Maps KeyboardDb objects to the KEYBOARD_DB table. It issues CREATE and DROP statements, binds
 * each of the seven fields to a statement parameter for writes, and builds a KeyboardDb from a
 * cursor row for reads. Apart from the autoincrement id, the columns carry no constraints, so any
 * mix of null fields can be stored. Each field's parameter index in bindValues is one more than
 * its cursor offset in readEntity and its ordinal in Properties.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class KeyboardDbDao extends AbstractDao<KeyboardDb, Long> {
	public static final String TABLENAME = "KEYBOARD_DB";

	public KeyboardDbDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column names are quoted, so COLUMN works as a column name even though it is an SQL
		// keyword.
		db.execSQL("CREATE TABLE " + constraint + "'KEYBOARD_DB' (" +
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'PARTICIPANT_ID' INTEGER," + // 1: participantId
				"'THREAD_ID' INTEGER," + // 2: threadId
				"'DISPLAY_COMMAND' TEXT," + // 3: displayCommand
				"'ACTUAL_COMMAND' TEXT," + // 4: actualCommand
				"'ROW' INTEGER," + // 5: row
				"'COLUMN' INTEGER);"); // 6: column
	}

	/**
	 * With ifExists false, dropping a table that does not exist throws an SQL error.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'KEYBOARD_DB'";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, KeyboardDb entity) {
		// Clears the last entity's values so that each null field skipped below is written as
		// NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Long participantId = entity.getParticipantId();
		if (participantId != null) {
			stmt.bindLong(2, participantId);
		}

		Long threadId = entity.getThreadId();
		if (threadId != null) {
			stmt.bindLong(3, threadId);
		}

		String displayCommand = entity.getDisplayCommand();
		if (displayCommand != null) {
			stmt.bindString(4, displayCommand);
		}

		String actualCommand = entity.getActualCommand();
		if (actualCommand != null) {
			stmt.bindString(5, actualCommand);
		}

		Integer row = entity.getRow();
		if (row != null) {
			// The Integer row and column are widened to long for binding and read back with
			// getInt.
			stmt.bindLong(6, row);
		}

		Integer column = entity.getColumn();
		if (column != null) {
			stmt.bindLong(7, column);
		}
	}

	@Override
	public final Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public final KeyboardDb readEntity(Cursor cursor, int offset) {
		// Builds through the seven-argument constructor, whose argument order must match the
		// columns; offset is this entity's first column in the cursor row.
		KeyboardDb entity = new KeyboardDb(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // participantId
				cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // threadId
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayCommand
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // actualCommand
				cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // row
				cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // column
		);
		return entity;
	}

	@Override
	public final Long getKey(KeyboardDb entity) {
		// Null for a null entity or for one that has not been inserted yet.
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected final Long updateKeyAfterInsert(KeyboardDb entity, long rowId) {
		// Copies the new row id into the entity so it can be updated or deleted later.
		entity.setId(rowId);
		return rowId;
	}

    /**
     * Properties of entity {@link KeyboardDb}.
     */
    public static class Properties {
            public final static Property Id = new Property(0, Long.class,
                    "id", true, "_id");
            public final static Property Participant_id = new Property(1, Long.class,
                    "participant_id", false, "PARTICIPANT_ID");
            public final static Property Thread_id = new Property(2, Long.class, "thread_id",
                    false, "THREAD_ID");
            public final static Property Display_command = new Property(3, String.class,
                    "display_command", false, "DISPLAY_COMMAND");
            public final static Property Actual_command = new Property(4, String.class,
                    "actual_command", false, "ACTUAL_COMMAND");
            /**
             * Ordinals 5 and 6 tie Row and Column to cursor offsets offset + 5 and offset + 6.
             */
            public final static Property Row = new Property(5, Integer.class, "row",
                    false, "ROW");
            public final static Property Column = new Property(6, Integer.class,
                    "column", false, "COLUMN");
        }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, KeyboardDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
