/*
 * Maps AvailableRecipient objects to the AVAILABLE_RECIPIENT SQLite table for the greenDAO
 * AbstractDao base class, which calls these overrides to read keys, bind insert values and build
 * entities from cursors. createTable and dropTable manage the schema. Every positional index here
 * (bind slots 1 to 8, cursor offsets 0 to 7, Property ordinals) follows the column order in
 * createTable, so adding or reordering a column means changing all of them together.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class AvailableRecipientDao extends AbstractDao {
    public static final String TABLENAME = "AVAILABLE_RECIPIENT";

    public AvailableRecipientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        } else {
            constraint = "";
        }
        // USER_ID is an INTEGER PRIMARY KEY, which SQLite treats as the row id; the first four
        // columns are NOT NULL and the last four are optional.
        database.execSQL("CREATE TABLE " + constraint + "'AVAILABLE_RECIPIENT' ('USER_ID' INTEGER PRIMARY KEY NOT NULL ," + "'USERNAME' TEXT NOT NULL ," + "'USER_FIRST_NAME' TEXT NOT NULL ," + "'USER_LAST_NAME' TEXT NOT NULL ," + "'PROFILE_BIG' TEXT," + "'USER_ICON_BIG' TEXT," + "'FOLLOWED' INTEGER," + "'USER_COLOR' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        String constraint;
        if (ifExists) {
            constraint = "IF EXISTS ";
        } else {
            constraint = "";
        }
        database.execSQL("DROP TABLE " + constraint + "'AVAILABLE_RECIPIENT'");
    }

    @Override
    public final Object getKey(Object entity) {
        AvailableRecipient recipient = (AvailableRecipient) entity;
        if (recipient != null) {
            return Long.valueOf(recipient.getUserId());
        }
        return null;
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return Long.valueOf(cursor.getLong(0 + offset));
    }

    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        ((AvailableRecipient) entity).setUserId(rowId);
        return Long.valueOf(rowId);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, Object entity) {
        AvailableRecipient recipient = (AvailableRecipient) entity;
        // The statement is reused between rows, so old bindings are cleared; without this, a null
        // optional field would keep the previous entity's value instead of becoming NULL.
        statement.clearBindings();
        statement.bindLong(1, recipient.getUserId());
        // Bound without null checks because these columns are NOT NULL; a null value here makes
        // SQLiteProgram.bindString throw IllegalArgumentException.
        statement.bindString(2, recipient.getUsername());
        statement.bindString(3, recipient.getUserFirstName());
        statement.bindString(4, recipient.getUserLastName());
        // Optional columns are bound only when set; a skipped slot stays NULL after clearBindings.
        String profileBig = recipient.getProfileBig();
        if (profileBig != null) {
            statement.bindString(5, profileBig);
        }
        String userIconBig = recipient.getUserIconBig();
        if (userIconBig != null) {
            statement.bindString(6, userIconBig);
        }
        Boolean followed = recipient.getFollowed();
        if (followed != null) {
            // booleans are stored as 1/0
            statement.bindLong(7, followed.booleanValue() ? 1L : 0L);
        }
        Integer userColor = recipient.getUserColor();
        if (userColor != null) {
            statement.bindLong(8, userColor.intValue());
        }
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // offset is the index of USER_ID within the cursor row, so with offset 0 the followed flag
        // comes from column 6 and the color from column 7; any non-zero FOLLOWED value becomes
        // true.
        return new AvailableRecipient(cursor.getLong(offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : Boolean.valueOf(cursor.getShort(offset + 6) != 0),
                cursor.isNull(offset + 7) ? null : Integer.valueOf(cursor.getInt(offset + 7)));
    }

    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        AvailableRecipient recipient = (AvailableRecipient) entity;
        recipient.setUserId(cursor.getLong(offset));
        recipient.setUsername(cursor.getString(offset + 1));
        recipient.setUserFirstName(cursor.getString(offset + 2));
        recipient.setUserLastName(cursor.getString(offset + 3));
        recipient.setProfileBig(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        recipient.setUserIconBig(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        recipient.setFollowed(cursor.isNull(offset + 6) ? null : Boolean.valueOf(cursor.getShort(offset + 6) != 0));
        recipient.setUserColor(cursor.isNull(offset + 7) ? null : Integer.valueOf(cursor.getInt(offset + 7)));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property's first argument is its column index and the fourth marks the primary key,
     * which is true only for User_id.
     */
    public static class Properties {
        public static final Property Followed = new Property(6, Boolean.class, "followed", false, "FOLLOWED");
        public static final Property Profile_big = new Property(4, String.class, "profile_big", false, "PROFILE_BIG");
        public static final Property User_color = new Property(7, Integer.class, "user_color", false, "USER_COLOR");
        public static final Property User_first_name = new Property(2, String.class, "user_first_name", false, "USER_FIRST_NAME");
        public static final Property User_icon_big = new Property(5, String.class, "user_icon_big", false, "USER_ICON_BIG");
        public static final Property User_id = new Property(0, long.class, "user_id", true, "USER_ID");
        public static final Property User_last_name = new Property(3, String.class, "user_last_name", false, "USER_LAST_NAME");
        public static final Property Username = new Property(1, String.class, "username", false, "USERNAME");
    }
}
