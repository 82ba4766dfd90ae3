/*
 * Maps PostDb entities to rows of the POST_DB SQLite table for the greenDAO AbstractDao base
 * class, which calls these overrides to write, load and key rows. bindValues writes an entity's 40
 * values into a prepared statement at positions 1 to 40, readEntity rebuilds an entity from cursor
 * columns i to i + 39, and createTable declares the same 40 columns in the same order. Those three
 * orders and the Properties ordinals must stay aligned, or values land in the wrong column. The
 * '_id' column is the key: readKey reads it from a cursor, getKey takes it from an entity, and
 * updateKeyAfterInsert writes it back once SQLite assigns it.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class PostDbDao extends AbstractDao<PostDb, Long> {
	/**
	 * createTable and dropTable spell 'POST_DB' out literally instead of using this constant, so
	 * renaming the table means changing all three places.
	 */
	public static final String TABLENAME = "POST_DB";

	/**
	 * Passes the table configuration and the owning session to AbstractDao; the class has no
	 * fields of its own, so every method works only from its arguments.
	 */
	public PostDbDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * The isNull test comes first so that a NULL key comes back as null, not as whatever getLong
	 * yields for a NULL column; the key is read from column i alone.
	 */
	@Override
	public final Long readKey(Cursor cursor, int i) {
		return (cursor.isNull(i) ? null : Long
				.valueOf(cursor.getLong(i)));
	}

	/**
	 * Returns null when the entity is null as well as when its id is null, so callers get null
	 * rather than an exception for either case.
	 */
	@Override
	public final Long getKey(PostDb obj) {
		PostDb postDb = (PostDb) obj;
		return postDb != null ? postDb.getId() : null;
	}

	/**
	 * Receives the row id that SQLite reported for an insert. Because '_id' is declared INTEGER
	 * PRIMARY KEY, that row id is the key itself, so it is stored on the entity and also returned.
	 * An insert reported as row 57 leaves getId() equal to 57.
	 */
	@Override
	protected final Long updateKeyAfterInsert(PostDb obj, long id) {
		((PostDb) obj).setId(Long.valueOf(id));
		return Long.valueOf(id);
	}

	/**
	 * Fills a prepared statement from obj, with each bind index one more than the Properties
	 * ordinal because SQLite parameters start at 1. For example, Caption has ordinal 7, binds at 8
	 * and is read back at i + 7.
	 */
	@Override
	protected final void bindValues(
			SQLiteStatement sQLiteStatement, PostDb obj) {
		PostDb postDb = (PostDb) obj;
		// Clearing first resets every parameter to NULL, so each nullable field skipped below is
		// written as NULL instead of keeping a value from an earlier binding of the same
		// statement.
		sQLiteStatement.clearBindings();
		Long id = postDb.getId();
		// A null id leaves parameter 1 NULL, which on insert lets SQLite assign the next
		// AUTOINCREMENT value.
		if (id != null) {
			sQLiteStatement.bindLong(1, id);
		}
		String timeline_id = postDb.getTimeline_id();
		if (timeline_id != null) {
			sQLiteStatement.bindString(2, timeline_id);
		}
		Long resource_id = postDb.getResource_id();
		if (resource_id != null) {
			sQLiteStatement.bindLong(3, resource_id);
		}
		Long user_id = postDb.getUser_id();
		if (user_id != null) {
			sQLiteStatement.bindLong(4, user_id);
		}
		String user_pic = postDb.getUser_pic();
		if (user_pic != null) {
			sQLiteStatement.bindString(5, user_pic);
		}
		// Bound without a null check because the column is NOT NULL and Android's bindString
		// rejects a null argument with IllegalArgumentException, so getUsername must be non-null
		// before the entity is written.
		sQLiteStatement.bindString(6, postDb.getUsername());
		String location = postDb.getLocation();
		if (location != null) {
			sQLiteStatement.bindString(7, location);
		}
		String caption = postDb.getCaption();
		if (caption != null) {
			sQLiteStatement.bindString(8, caption);
		}
		// Integer fields are passed to bindLong as their int value and read back with getInt, so a
		// like count of 12 round-trips as 12 and a null one as null.
		Integer like_count = postDb.getLike_count();
		if (like_count != null) {
			sQLiteStatement.bindLong(9, like_count.intValue());
		}
		// viewCount is declared int.class in Properties and NOT NULL in the table, so it is always
		// bound; an entity whose count was never set stores 0.
		sQLiteStatement
				.bindLong(10, postDb.getViewCount());
		Long timestamp = postDb.getTimestamp();
		if (timestamp != null) {
			sQLiteStatement.bindLong(11, timestamp);
		}
		String pictures = postDb.getPictures();
		if (pictures != null) {
			sQLiteStatement.bindString(12, pictures);
		}
		String videoUrl = postDb.getVideoUrl();
		if (videoUrl != null) {
			sQLiteStatement.bindString(13, videoUrl);
		}
		Integer width = postDb.getWidth();
		if (width != null) {
			sQLiteStatement.bindLong(14, width.intValue());
		}
		Integer height = postDb.getHeight();
		if (height != null) {
			sQLiteStatement.bindLong(15, height.intValue());
		}
		Long react_to_owner_id = postDb.getReact_to_owner_id();
		if (react_to_owner_id != null) {
			sQLiteStatement.bindLong(16,
					react_to_owner_id);
		}
		String react_to_thum_pic = postDb.getReact_to_thum_pic();
		if (react_to_thum_pic != null) {
			sQLiteStatement.bindString(17,
					react_to_thum_pic);
		}
		Long react_to_res_id = postDb.getReact_to_res_id();
		if (react_to_res_id != null) {
			sQLiteStatement.bindLong(18,
					react_to_res_id);
		}
		String react_to_username = postDb.getReact_to_username();
		if (react_to_username != null) {
			sQLiteStatement.bindString(19,
					react_to_username);
		}
		String react_to_188size = postDb.getReact_to_188size();
		if (react_to_188size != null) {
			sQLiteStatement.bindString(20,
					react_to_188size);
		}
		String react_to_320size = postDb.getReact_to_320size();
		if (react_to_320size != null) {
			sQLiteStatement.bindString(21,
					react_to_320size);
		}
		Integer react_to_width = postDb.getReact_to_width();
		if (react_to_width != null) {
			sQLiteStatement.bindLong(22,
					react_to_width.intValue());
		}
		Integer react_to_height = postDb.getReact_to_height();
		if (react_to_height != null) {
			sQLiteStatement.bindLong(23,
					react_to_height.intValue());
		}
		Integer front = postDb.getFront();
		if (front != null) {
			sQLiteStatement.bindLong(24, front.intValue());
		}
		String resource_type = postDb.getResource_type();
		if (resource_type != null) {
			sQLiteStatement.bindString(25,
					resource_type);
		}
		String media_type = postDb.getMedia_type();
		if (media_type != null) {
			sQLiteStatement.bindString(26, media_type);
		}
		String media_id = postDb.getMedia_id();
		if (media_id != null) {
			sQLiteStatement.bindString(27, media_id);
		}
		String media_title = postDb.getMedia_title();
		if (media_title != null) {
			sQLiteStatement.bindString(28,
					media_title);
		}
		String media_url = postDb.getMedia_url();
		if (media_url != null) {
			sQLiteStatement.bindString(29, media_url);
		}
		String media_preview_url = postDb.getMedia_preview_url();
		if (media_preview_url != null) {
			sQLiteStatement.bindString(30,
					media_preview_url);
		}
		String media_description = postDb.getMedia_description();
		if (media_description != null) {
			sQLiteStatement.bindString(31,
					media_description);
		}
		String media_file_size = postDb.getMedia_file_size();
		if (media_file_size != null) {
			sQLiteStatement.bindString(32,
					media_file_size);
		}
		String media_site_name = postDb.getMedia_site_name();
		if (media_site_name != null) {
			sQLiteStatement.bindString(33,
					media_site_name);
		}
		String link_description = postDb.getLink_description();
		if (link_description != null) {
			sQLiteStatement.bindString(34,
					link_description);
		}
		String link_icon_url = postDb.getLink_icon_url();
		if (link_icon_url != null) {
			sQLiteStatement.bindString(35,
					link_icon_url);
		}
		// Booleans go into the INTEGER column as 1 or 0. readEntity turns any non-zero value back
		// into true, so a stored 1 returns Boolean.TRUE and a NULL returns null.
		Boolean is_clicked = postDb.getIs_clicked();
		if (is_clicked != null) {
			sQLiteStatement.bindLong(36,
					is_clicked.booleanValue() ? 1 : 0);
		}
		String reaction = postDb.getReaction();
		if (reaction != null) {
			sQLiteStatement.bindString(37, reaction);
		}
		String first_share_username = postDb
				.getFirst_share_username();
		if (first_share_username != null) {
			sQLiteStatement.bindString(38,
					first_share_username);
		}
		String webident = postDb.getWebident();
		if (webident != null) {
			sQLiteStatement.bindString(39, webident);
		}
		// The last binding is index 40. A new column has to be appended here, read in readEntity
		// at i + 40, added to createTable and given ordinal 40 in Properties, keeping all four in
		// step.
		Integer hotShotIndex = postDb.getHotShotIndex();
		if (hotShotIndex != null) {
			sQLiteStatement.bindLong(40,
					hotShotIndex.intValue());
		}
	}

	/**
	 * Builds a new PostDb from the 40 columns starting at offset i, passing them to the
	 * constructor in table order. Each nullable column is tested with isNull first, so an absent
	 * value becomes null rather than 0. Columns i + 5 (username) and i + 9 (view count) are read
	 * without a check, matching their NOT NULL declarations. A query whose columns are not laid
	 * out as i through i + 39 in this order would assign every field wrongly.
	 */
	@Override
	public final PostDb readEntity(Cursor cursor, int i) {
		return new PostDb(
				cursor.isNull(i) ? null : Long.valueOf(cursor.getLong(i)),
						cursor.isNull(i + 1) ? null : cursor.getString(i + 1),
										cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)),
												cursor.isNull(i + 3) ? null : Long.valueOf(cursor
														.getLong(i + 3)),
														cursor.isNull(i + 4) ? null
																: cursor.getString(i + 4),
																cursor.getString(i + 5),
																cursor.isNull(i + 6) ? null : cursor.getString(i + 6),
																		cursor.isNull(i + 7) ? null
																				: cursor.getString(i + 7),
																				cursor.isNull(i + 8) ? null
																						: Integer
																						.valueOf(cursor
																								.getInt(i + 8)),
																								cursor.getInt(i + 9),
																								cursor.isNull(i + 10) ? null
																										: Long
																										.valueOf(cursor
																												.getLong(i + 10)),
																												cursor.isNull(i + 11) ? null
																														: cursor.getString(i + 11),
																														cursor
																														.isNull(i + 12) ? null
																																: cursor
																																.getString(
																																		i + 12),
																																cursor
																																.isNull(i + 13) ? null
																																		: Integer
																																		.valueOf(cursor
																																				.getInt(i + 13)),
																																				cursor.isNull(i + 14) ? null
																																						: Integer
																																						.valueOf(cursor
																																								.getInt(i + 14)),
																																								cursor.isNull(i + 15) ? null
																																										: Long
																																										.valueOf(cursor
																																												.getLong(i + 15)),
																																												cursor.isNull(i + 16) ? null
																																														: cursor
																																														.getString(i + 16),
																																														cursor.isNull(i + 17) ? null
																																																: Long
																																																.valueOf(cursor
																																																		.getLong(
																																																				i + 17)),
																																																				cursor .isNull(i + 18) ? null
																																																						: cursor
																																																						.getString(i + 18),
																																																						cursor .isNull(i + 19) ? null
																																																								: cursor
																																																								.getString(i + 19),
																																																								cursor .isNull(i + 20) ? null
																																																										: cursor
																																																										.getString(i + 20),
																																																										cursor .isNull(i + 21) ? null
																																																												: Integer
																																																												.valueOf(cursor
																																																														.getInt(i + 21)),
																																																														cursor .isNull(i + 22) ? null
																																																																: Integer
																																																																.valueOf(cursor
																																																																		.getInt(i + 22)),
																																																																		cursor .isNull(i + 23) ? null
																																																																				: Integer
																																																																				.valueOf(cursor
																																																																						.getInt(i + 23)),
																																																																						cursor .isNull(i + 24) ? null
																																																																								: cursor
																																																																								.getString(i + 24),
																																																																								cursor .isNull(i + 25) ? null
																																																																										: cursor
																																																																										.getString(i + 25),
																																																																										cursor .isNull(i + 26) ? null
																																																																												: cursor
																																																																												.getString(i + 26),
																																																																												cursor .isNull(i + 27) ? null
																																																																														: cursor
																																																																														.getString(i + 27),
																																																																														cursor .isNull(i + 28) ? null
																																																																																: cursor
																																																																																.getString(i + 28),
																																																																																cursor .isNull(i + 29) ? null
																																																																																		: cursor
																																																																																		.getString(i + 29),
																																																																																		cursor .isNull(i + 30) ? null
																																																																																				: cursor
																																																																																				.getString(i + 30),
																																																																																				cursor .isNull(i + 31) ? null
																																																																																						: cursor
																																																																																						.getString(i + 31),
																																																																																						cursor .isNull(i + 32) ? null
																																																																																								: cursor
																																																																																								.getString(i + 32),
																																																																																								cursor .isNull(i + 33) ? null
																																																																																										: cursor
																																																																																										.getString(i + 33),
																																																																																										cursor .isNull(i + 34) ? null
																																																																																												: cursor
																																																																																												.getString(i + 34),
																																																																																												cursor .isNull(i + 35) ? null
																																																																																														: Boolean
																																																																																														.valueOf(cursor
																																																																																																.getShort(i + 35) != 0),
																																																																																																cursor .isNull(i + 36) ? null
																																																																																																		: cursor
																																																																																																		.getString(i + 36),
																																																																																																		cursor .isNull(i + 37) ? null
																																																																																																				: cursor
																																																																																																				.getString(i + 37),
																																																																																																				cursor .isNull(i + 38) ? null
																																																																																																						: cursor
																																																																																																						.getString(i + 38),
																																																																																																						cursor .isNull(i + 39) ? null
																																																																																																								: Integer
																																																																																																								.valueOf(cursor
																																																																																																										.getInt(i + 39)));
	}

	/**
	 * Creates POST_DB with its columns in bind order. When ignoreIfExists is true, the statement
	 * gains IF NOT EXISTS, so running it against an existing table does nothing; when false,
	 * execSQL throws SQLException if the table is already there. Declaring '_id' INTEGER PRIMARY
	 * KEY AUTOINCREMENT makes the key the row id and stops SQLite from reusing the ids of deleted
	 * rows.
	 */
	public static void createTable(SQLiteDatabase sQLiteDatabase, boolean ignoreIfExists) {
		sQLiteDatabase
		.execSQL("CREATE TABLE "
				+ (ignoreIfExists ? "IF NOT EXISTS "
						: "")
						+ "'POST_DB' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'TIMELINE_ID' TEXT,'RESOURCE_ID' INTEGER,'USER_ID' INTEGER,'USER_PIC' TEXT,'USERNAME' TEXT NOT NULL ,'LOCATION' TEXT,'CAPTION' TEXT,'LIKE_COUNT' INTEGER,'VIEW_COUNT' INTEGER NOT NULL ,'TIMESTAMP' INTEGER,'PICTURES' TEXT,'VIDEO_URL' TEXT,'WIDTH' INTEGER,'HEIGHT' INTEGER,'REACT_TO_OWNER_ID' INTEGER,'REACT_TO_THUM_PIC' TEXT,'REACT_TO_RES_ID' INTEGER,'REACT_TO_USERNAME' TEXT,'REACT_TO_188SIZE' TEXT,'REACT_TO_320SIZE' TEXT,'REACT_TO_WIDTH' INTEGER,'REACT_TO_HEIGHT' INTEGER,'FRONT' INTEGER,'RESOURCE_TYPE' TEXT,'MEDIA_TYPE' TEXT,'MEDIA_ID' TEXT,'MEDIA_TITLE' TEXT,'MEDIA_URL' TEXT,'MEDIA_PREVIEW_URL' TEXT,'MEDIA_DESCRIPTION' TEXT,'MEDIA_FILE_SIZE' TEXT,'MEDIA_SITE_NAME' TEXT,'LINK_DESCRIPTION' TEXT,'LINK_ICON_URL' TEXT,'IS_CLICKED' INTEGER,'REACTION' TEXT,'FIRST_SHARE_USERNAME' TEXT,'WEBIDENT' TEXT,'HOT_SHOT_INDEX' INTEGER);");
	}

	/**
	 * Removes the table together with all its rows. ifExists adds IF EXISTS so that a missing
	 * table is not an error; otherwise execSQL throws SQLException when the table is absent.
	 */
	public static void dropTable(SQLiteDatabase sQLiteDatabase, boolean ifExists) {
		sQLiteDatabase
		.execSQL(new StringBuilder(
				"DROP TABLE ")
		.append(ifExists ? "IF EXISTS "
				: "").append("'POST_DB'")
				.toString());
	}

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, PostDb entity, int offset) {
    }

    /**
     * Returns true on every call, so the base class treats PostDb objects as mutable and may write
     * generated keys back into them through updateKeyAfterInsert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column entries for POST_DB. The first argument of each Property equals the cursor offset used in
     * PostDbDao.b and is one less than the bind index. The last argument must match the column name in
     * the CREATE TABLE exactly.
     */
    public static class Properties {
    	/**
    	 * This is the only property whose primary-key flag (the true argument) is set; its column
    	 * is '_id', not 'ID', to match the CREATE TABLE.
    	 */
    	public static final Property Id = new Property(0, Long.class,
    			"id", true, "_id");
    	public static final Property Timeline_id = new Property(1, String.class,
    			"timeline_id", false, "TIMELINE_ID");
    	public static final Property Resource_id = new Property(2, Long.class,
    			"resource_id", false, "RESOURCE_ID");
    	public static final Property User_id = new Property(3, Long.class,
    			"user_id", false, "USER_ID");
    	public static final Property User_pic = new Property(4, String.class,
    			"user_pic", false, "USER_PIC");
    	/**
    	 * Declared String.class, but the column is NOT NULL, so stored rows never hold null here;
    	 * bindValues binds it without a check.
    	 */
    	public static final Property Username = new Property(5, String.class,
    			"username", false, "USERNAME");
    	public static final Property Location = new Property(6, String.class,
    			"location", false, "LOCATION");
    	public static final Property Caption = new Property(7, String.class,
    			"caption", false, "CAPTION");
    	public static final Property Like_count = new Property(8, Integer.class,
    			"like_count", false, "LIKE_COUNT");
    	/**
    	 * Uses int.class rather than Integer because VIEW_COUNT is NOT NULL, which matches the
    	 * unchecked getInt at i + 9 in readEntity.
    	 */
    	public static final Property ViewCount = new Property(9, int.class,
    			"viewCount", false, "VIEW_COUNT");
    	public static final Property Timestamp = new Property(10,
    			Long.class, "timestamp", false, "TIMESTAMP");
    	public static final Property Pictures = new Property(11,
    			String.class, "pictures", false, "PICTURES");
    	public static final Property VideoUrl = new Property(12,
    			String.class, "videoUrl", false, "VIDEO_URL");
    	public static final Property Width = new Property(13,
    			Integer.class, "width", false, "WIDTH");
    	public static final Property Height = new Property(14,
    			Integer.class, "height", false, "HEIGHT");
    	public static final Property React_to_owner_id = new Property(
    			15, Long.class, "react_to_owner_id", false,
    			"REACT_TO_OWNER_ID");
    	public static final Property React_to_thum_pic = new Property(
    			16, String.class, "react_to_thum_pic", false,
    			"REACT_TO_THUM_PIC");
    	public static final Property React_to_res_id = new Property(17,
    			Long.class, "react_to_res_id", false,
    			"REACT_TO_RES_ID");
    	public static final Property React_to_username = new Property(
    			18, String.class, "react_to_username", false,
    			"REACT_TO_USERNAME");
    	public static final Property React_to_188size = new Property(19,
    			String.class, "react_to_188size", false,
    			"REACT_TO_188SIZE");
    	public static final Property React_to_320size = new Property(20,
    			String.class, "react_to_320size", false,
    			"REACT_TO_320SIZE");
    	public static final Property React_to_width = new Property(21,
    			Integer.class, "react_to_width", false,
    			"REACT_TO_WIDTH");
    	public static final Property React_to_height = new Property(22,
    			Integer.class, "react_to_height", false,
    			"REACT_TO_HEIGHT");
    	public static final Property Front = new Property(23,
    			Integer.class, "front", false, "FRONT");
    	public static final Property Resource_type = new Property(24,
    			String.class, "resource_type", false,
    			"RESOURCE_TYPE");
    	public static final Property Media_type = new Property(25,
    			String.class, "media_type", false,
    			"MEDIA_TYPE");
    	public static final Property Media_id = new Property(26,
    			String.class, "media_id", false,
    			"MEDIA_ID");
    	public static final Property Media_title = new Property(27,
    			String.class, "media_title", false,
    			"MEDIA_TITLE");
    	public static final Property Media_url = new Property(28,
    			String.class, "media_url", false,
    			"MEDIA_URL");
    	public static final Property Media_preview_url = new Property(
    			29, String.class, "media_preview_url",
    			false, "MEDIA_PREVIEW_URL");
    	public static final Property Media_description = new Property(
    			30, String.class, "media_description",
    			false, "MEDIA_DESCRIPTION");
    	public static final Property Media_file_size = new Property(31,
    			String.class, "media_file_size", false,
    			"MEDIA_FILE_SIZE");
    	public static final Property Media_site_name = new Property(32,
    			String.class, "media_site_name", false,
    			"MEDIA_SITE_NAME");
    	public static final Property Link_description = new Property(33,
    			String.class, "link_description", false,
    			"LINK_DESCRIPTION");
    	public static final Property Link_icon_url = new Property(34,
    			String.class, "link_icon_url", false,
    			"LINK_ICON_URL");
    	/**
    	 * Boolean.class over an INTEGER column, which holds 1 or 0 as written by bindValues, or
    	 * NULL when the value was unset.
    	 */
    	public static final Property Is_clicked = new Property(35,
    			Boolean.class, "is_clicked", false,
    			"IS_CLICKED");
    	public static final Property Reaction = new Property(36,
    			String.class, "reaction", false, "REACTION");
    	public static final Property First_share_username = new Property(
    			37, String.class, "first_share_username",
    			false, "FIRST_SHARE_USERNAME");
    	public static final Property Webident = new Property(38,
    			String.class, "webident", false,
    			"WEBIDENT");
    	/**
    	 * The highest ordinal, 39, one less than the 40 columns; PostDbDao reads it at i + 39 and
    	 * binds it at 40.
    	 */
    	public static final Property HotShotIndex = new Property(39,
    			Integer.class, "hotShotIndex", false,
    			"HOT_SHOT_INDEX");
    }
}
