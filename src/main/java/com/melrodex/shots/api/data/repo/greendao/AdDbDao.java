/*
 * Translates AdDb objects to and from rows of one SQLite table for greenDAO's AbstractDao, which
 * calls bindValues, readKey, readEntity and updateKeyAfterInsert around its statements. The
 * Properties list, the CREATE TABLE columns, the bind indexes and the cursor offsets all follow
 * one order: the column with ordinal n is bound at statement index n+1 and read at offset+n.
 * Nullable text columns are bound only when non-null. USER_ID, HAS_CLOSED and FEED_TIME are NOT
 * NULL, so they are always bound and read without a null check. Booleans are stored as 1 or 0.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps AdDb rows to the AD_DB table. The key ID is INTEGER PRIMARY KEY, so SQLite assigns it when a
 * row is inserted with a null key.
 */
public class AdDbDao extends AbstractDao<AdDb, Long> {

    /**
     * The same name is written literally into the createTable and dropTable SQL, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "AD_DB";

    /**
     * Each Property carries its ordinal, Java type, field name, whether it is the key (true only
     * for Id) and the SQL column name, and can be used in greenDAO query conditions. The ordinal
     * must equal the column's position in createTable and its cursor offset in readEntity;
     * inserting a column in the middle shifts every later ordinal, bind index and offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Ad_id = new Property(1, String.class, "ad_id", false, "AD_ID");
        public final static Property Template = new Property(2, String.class, "template", false, "TEMPLATE");
        public final static Property BackgroundColor = new Property(3, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property ForegroundColor = new Property(4, String.class, "foregroundColor", false, "FOREGROUND_COLOR");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property TitleColor = new Property(6, String.class, "titleColor", false, "TITLE_COLOR");
        public final static Property Heading = new Property(7, String.class, "heading", false, "HEADING");
        public final static Property HeadingColor = new Property(8, String.class, "headingColor", false, "HEADING_COLOR");
        public final static Property ButtonCaption = new Property(9, String.class, "buttonCaption", false, "BUTTON_CAPTION");
        public final static Property ButtonActionType = new Property(10, String.class, "buttonActionType", false, "BUTTON_ACTION_TYPE");
        public final static Property ButtonAction = new Property(11, String.class, "buttonAction", false, "BUTTON_ACTION");
        public final static Property ButtonActionColor = new Property(12, String.class, "buttonActionColor", false, "BUTTON_ACTION_COLOR");
        public final static Property BackgroundIcon80 = new Property(13, String.class, "backgroundIcon80", false, "BACKGROUND_ICON80");
        public final static Property BackgroundIcon160 = new Property(14, String.class, "backgroundIcon160", false, "BACKGROUND_ICON160");
        public final static Property BackgroundIcon320 = new Property(15, String.class, "backgroundIcon320", false, "BACKGROUND_ICON320");
        /**
         * UserId, Has_closed and FeedTime use primitive types while Id uses a boxed Long, matching
         * which columns are NOT NULL and which may hold NULL.
         */
        public final static Property UserId = new Property(16, long.class, "userId", false, "USER_ID");
        public final static Property UserFirstName = new Property(17, String.class, "userFirstName", false, "USER_FIRST_NAME");
        public final static Property UserLastName = new Property(18, String.class, "userLastName", false, "USER_LAST_NAME");
        public final static Property Username = new Property(19, String.class, "username", false, "USERNAME");
        public final static Property UserProfilePhotoBig = new Property(20, String.class, "userProfilePhotoBig", false, "USER_PROFILE_PHOTO_BIG");
        public final static Property Has_closed = new Property(21, boolean.class, "has_closed", false, "HAS_CLOSED");
        public final static Property FeedTime = new Property(22, long.class, "feedTime", false, "FEED_TIME");
    }

    /**
     * Table configuration and the owning session come from the caller; the constructor sets up
     * nothing else.
     */
    public AdDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS 'AD_DB', so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'AD_DB' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'AD_ID' TEXT," + // 1: ad_id
                "'TEMPLATE' TEXT," + // 2: template
                "'BACKGROUND_COLOR' TEXT," + // 3: backgroundColor
                "'FOREGROUND_COLOR' TEXT," + // 4: foregroundColor
                "'TITLE' TEXT," + // 5: title
                "'TITLE_COLOR' TEXT," + // 6: titleColor
                "'HEADING' TEXT," + // 7: heading
                "'HEADING_COLOR' TEXT," + // 8: headingColor
                "'BUTTON_CAPTION' TEXT," + // 9: buttonCaption
                "'BUTTON_ACTION_TYPE' TEXT," + // 10: buttonActionType
                "'BUTTON_ACTION' TEXT," + // 11: buttonAction
                "'BUTTON_ACTION_COLOR' TEXT," + // 12: buttonActionColor
                "'BACKGROUND_ICON80' TEXT," + // 13: backgroundIcon80
                "'BACKGROUND_ICON160' TEXT," + // 14: backgroundIcon160
                "'BACKGROUND_ICON320' TEXT," + // 15: backgroundIcon320
                "'USER_ID' INTEGER NOT NULL," + // 16: userId
                "'USER_FIRST_NAME' TEXT," + // 17: userFirstName
                "'USER_LAST_NAME' TEXT," + // 18: userLastName
                "'USERNAME' TEXT," + // 19: username
                "'USER_PROFILE_PHOTO_BIG' TEXT," + // 20: userProfilePhotoBig
                "'HAS_CLOSED' INTEGER NOT NULL," + // 21: has_closed
                "'FEED_TIME' INTEGER NOT NULL);"); // 22: feedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing; passing true makes the
        // drop a no-op in that case.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AD_DB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdDb entity) {
        // The compiled statement is reused across entities, so clearing first resets every
        // parameter to NULL; without it, a field that is null on this entity would keep the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and on insert SQLite then picks the row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Like every nullable text field below, AD_ID is bound only when present, and otherwise
        // stays NULL because of the earlier clearBindings call.
        String ad_id = entity.getAdId();
        if (ad_id != null) {
            stmt.bindString(2, ad_id);
        }
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(3, template);
        }
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(4, backgroundColor);
        }
        String foregroundColor = entity.getForegroundColor();
        if (foregroundColor != null) {
            stmt.bindString(5, foregroundColor);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String titleColor = entity.getTitleColor();
        if (titleColor != null) {
            stmt.bindString(7, titleColor);
        }
        String heading = entity.getHeading();
        if (heading != null) {
            stmt.bindString(8, heading);
        }
        String headingColor = entity.getHeadingColor();
        if (headingColor != null) {
            stmt.bindString(9, headingColor);
        }
        String buttonCaption = entity.getButtonCaption();
        if (buttonCaption != null) {
            stmt.bindString(10, buttonCaption);
        }
        String buttonActionType = entity.getButtonActionType();
        if (buttonActionType != null) {
            stmt.bindString(11, buttonActionType);
        }
        String buttonAction = entity.getButtonAction();
        if (buttonAction != null) {
            stmt.bindString(12, buttonAction);
        }
        String buttonActionColor = entity.getButtonActionColor();
        if (buttonActionColor != null) {
            stmt.bindString(13, buttonActionColor);
        }
        String backgroundIcon80 = entity.getBackgroundIcon80();
        if (backgroundIcon80 != null) {
            stmt.bindString(14, backgroundIcon80);
        }
        String backgroundIcon160 = entity.getBackgroundIcon160();
        if (backgroundIcon160 != null) {
            stmt.bindString(15, backgroundIcon160);
        }
        String backgroundIcon320 = entity.getBackgroundIcon320();
        if (backgroundIcon320 != null) {
            stmt.bindString(16, backgroundIcon320);
        }
        // userId has ordinal 16, so it goes to statement index 17; it is bound unconditionally
        // because USER_ID is NOT NULL.
        stmt.bindLong(17, entity.getUserId());
        String userFirstName = entity.getUserFirstName();
        if (userFirstName != null) {
            stmt.bindString(18, userFirstName);
        }
        String userLastName = entity.getUserLastName();
        if (userLastName != null) {
            stmt.bindString(19, userLastName);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(20, username);
        }
        String userProfilePhotoBig = entity.getUserProfilePhotoBig();
        if (userProfilePhotoBig != null) {
            stmt.bindString(21, userProfilePhotoBig);
        }
        // HAS_CLOSED takes 1 for true and 0 for false, the form readEntity turns back into a
        // boolean.
        stmt.bindLong(22, entity.isHasClosed() ? 1L : 0L);
        // feedTime is the last column, ordinal 22, bound at index 23; the statement therefore
        // needs exactly 23 parameters.
        stmt.bindLong(23, entity.getFeedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, so a NULL ID yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdDb readEntity(Cursor cursor, int offset) {
        // The arguments must follow the AdDb constructor's parameter order, which mirrors the
        // column order. The offset lets the columns start anywhere in a wider cursor: with offset
        // 5, ID is read from column 5 and FEED_TIME from column 27.
        return new AdDb(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.getLong(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.getShort(offset + 21) != 0,
                cursor.getLong(offset + 22));
    }

    @Override
    public void readEntity(Cursor cursor, AdDb entity, int offset) {
        // Overwrites every field of an instance the caller already holds, including setting the id
        // to null when the column is NULL. AbstractDao can use this to reload an existing object
        // instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackgroundColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setForegroundColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitleColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeading(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeadingColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setButtonCaption(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setButtonActionType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setButtonAction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setButtonActionColor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBackgroundIcon80(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBackgroundIcon160(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBackgroundIcon320(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // USER_ID is NOT NULL, so it is read directly; if the column were ever NULL, getLong would
        // return 0.
        entity.setUserId(cursor.getLong(offset + 16));
        entity.setUserFirstName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserLastName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUsername(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserProfilePhotoBig(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Any nonzero stored value reads back as true, not only 1.
        entity.setHasClosed(cursor.getShort(offset + 21) != 0);
        entity.setFeedTime(cursor.getLong(offset + 22));
    }

    @Override
    protected Long updateKeyAfterInsert(AdDb entity, long rowId) {
        // ID is INTEGER PRIMARY KEY and so is the rowid itself; the row id returned by the insert
        // is exactly the stored key, and it is copied onto the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdDb entity) {
        // A null entity and an entity not yet inserted both give a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because every field has a setter, which the in-place readEntity overload
        // and updateKeyAfterInsert rely on.
        return true;
    }
}
