/*
 * Maps FollowRequestDb objects to the FOLLOW_REQUEST_DB table: creating and dropping it, binding
 * fields for writes and rebuilding entities from cursor rows. userId and status are NOT NULL
 * columns and are handled as primitives, with no null check on write or read. The other fields are
 * nullable and are skipped when null. The parameter, cursor and Properties positions share one
 * six-column order.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class FollowRequestDbDao extends AbstractDao<FollowRequestDb, Long> {
	public static final String TABLENAME = "FOLLOW_REQUEST_DB";

	public FollowRequestDbDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// An insert that leaves USER_ID or STATUS unset is rejected by the NOT NULL constraints;
		// when no id is bound, AUTOINCREMENT supplies it.
		db.execSQL("CREATE TABLE " + constraint + "'FOLLOW_REQUEST_DB' (" +
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'USER_ID' INTEGER NOT NULL ," + // 1: userId
				"'USERNAME' TEXT," + // 2: username
				"'USER_ICON' TEXT," + // 3: userIcon
				"'STATUS' INTEGER NOT NULL ," + // 4: status
				"'CHANGE_TIME' INTEGER);"); // 5: changeTime
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FOLLOW_REQUEST_DB'";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, FollowRequestDb entity) {
		// Needed because nullable fields are skipped when null; without it, a reused statement
		// would keep the previous entity's username, icon or changeTime.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		// Bound unconditionally, matching the NOT NULL column, as is status below.
		stmt.bindLong(2, entity.getUserId());
 
		String username = entity.getUsername();
		if (username != null) {
			stmt.bindString(3, username);
		}
 
		String userIcon = entity.getUserIcon();
		if (userIcon != null) {
			stmt.bindString(4, userIcon);
		}
		stmt.bindLong(5, entity.getStatus());
 
		Long changeTime = entity.getChangeTime();
		if (changeTime != null) {
			stmt.bindLong(6, changeTime);
		}
	}

	@Override
	public final Long readKey(Cursor cursor, int offset) {
		// Returns null only when the id column itself is NULL in this cursor row.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    

	@Override
	public final FollowRequestDb readEntity(Cursor cursor, int offset) {
		// userId and status are read with getLong and getInt without an isNull check, which relies
		// on the NOT NULL columns.
		FollowRequestDb entity = new FollowRequestDb(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.getLong(offset + 1), // userId
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userIcon
			cursor.getInt(offset + 4), // status
			cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // changeTime
		);
		return entity;
	}
	 
	@Override
	public final Long getKey(FollowRequestDb entity) {
		return entity != null ? entity.getId() : null;
	}
    
	@Override
	protected final Long updateKeyAfterInsert(FollowRequestDb entity, long rowId) {
		// Setting the key on the entity lets later update or delete calls find this row.
		entity.setId(rowId);
		return rowId;
	}

    /**
     * Properties of entity {@link FollowRequestDb}.
     */
    public static class Properties {
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            /**
             * long.class here and int.class for Status mark these properties as primitive,
             * matching the NOT NULL columns.
             */
            public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
            public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
            public final static Property UserIcon = new Property(3, String.class, "userIcon", false, "USER_ICON");
            public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
            public final static Property ChangeTime = new Property(5, Long.class, "changeTime", false, "CHANGE_TIME");
        }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, FollowRequestDb entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
