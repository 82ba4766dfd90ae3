/*
 * Converts BuddyDb objects to and from BUDDY_DB rows for greenDAO's AbstractDao, keeping one
 * column order across Properties, createTable, bindValues and both readEntity overloads. The
 * column with ordinal n is bound at statement index n+1 and read at cursor offset+n. The entity's
 * accessor names often differ from the column names, so the pairing is fixed only by position.
 * Several flags come in server and _LOCAL pairs stored side by side. Booleans are stored as 1 or
 * 0, and only the text columns, the key and the two optional indexes may hold NULL.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps BuddyDb rows to the BUDDY_DB table. The key USER_ID is INTEGER PRIMARY KEY, so SQLite assigns it when a
 * row is inserted with a null key.
 */
public class BuddyDbDao extends AbstractDao<BuddyDb, Long> {

    /**
     * This must stay equal to the literal table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "BUDDY_DB";

    /**
     * Each Property carries its ordinal, Java type, field name, whether it is the key (true only
     * for User_id) and the SQL column name. The ordinal must equal the column's position in
     * createTable and its cursor offset in both readEntity methods.
     */
    public static class Properties {
        public final static Property User_id = new Property(0, Long.class, "user_id", true, "USER_ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property User_first_name = new Property(2, String.class, "user_first_name", false, "USER_FIRST_NAME");
        public final static Property User_last_name = new Property(3, String.class, "user_last_name", false, "USER_LAST_NAME");
        public final static Property Profile_photo_small = new Property(4, String.class, "profile_photo_small", false, "PROFILE_PHOTO_SMALL");
        public final static Property Profile_photo_big = new Property(5, String.class, "profile_photo_big", false, "PROFILE_PHOTO_BIG");
        public final static Property Bio = new Property(6, String.class, "bio", false, "BIO");
        public final static Property Website = new Property(7, String.class, "website", false, "WEBSITE");
        public final static Property Gender = new Property(8, String.class, "gender", false, "GENDER");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        /**
         * Phone_verified, Notify, Notify_local and OrderIndex are stored as plain ints, not
         * booleans, so values other than 0 and 1 survive a round trip.
         */
        public final static Property Phone_verified = new Property(10, int.class, "phone_verified", false, "PHONE_VERIFIED");
        public final static Property Privacy = new Property(11, boolean.class, "privacy", false, "PRIVACY");
        public final static Property User_is_friend = new Property(12, boolean.class, "user_is_friend", false, "USER_IS_FRIEND");
        public final static Property User_is_friend_local = new Property(13, boolean.class, "user_is_friend_local", false, "USER_IS_FRIEND_LOCAL");
        public final static Property User_is_requested = new Property(14, boolean.class, "user_is_requested", false, "USER_IS_REQUESTED");
        public final static Property User_is_requested_local = new Property(15, boolean.class, "user_is_requested_local", false, "USER_IS_REQUESTED_LOCAL");
        public final static Property User_blocked = new Property(16, boolean.class, "user_blocked", false, "USER_BLOCKED");
        public final static Property User_blocked_local = new Property(17, boolean.class, "user_blocked_local", false, "USER_BLOCKED_LOCAL");
        public final static Property Blocked_state = new Property(18, boolean.class, "blocked_state", false, "BLOCKED_STATE");
        public final static Property User_muted = new Property(19, boolean.class, "user_muted", false, "USER_MUTED");
        public final static Property User_muted_local = new Property(20, boolean.class, "user_muted_local", false, "USER_MUTED_LOCAL");
        public final static Property User_follow_me = new Property(21, boolean.class, "user_follow_me", false, "USER_FOLLOW_ME");
        public final static Property Notify = new Property(22, int.class, "notify", false, "NOTIFY");
        public final static Property Notify_local = new Property(23, int.class, "notify_local", false, "NOTIFY_LOCAL");
        public final static Property Flagged = new Property(24, boolean.class, "flagged", false, "FLAGGED");
        public final static Property Add_source = new Property(25, String.class, "add_source", false, "ADD_SOURCE");
        /**
         * QuickAddIndex and RecommendedIndex are boxed Integers on nullable columns, so null means
         * no index; in contrast, OrderIndex is a primitive on a NOT NULL column.
         */
        public final static Property QuickAddIndex = new Property(26, Integer.class, "quickAddIndex", false, "QUICK_ADD_INDEX");
        public final static Property RecommendedIndex = new Property(27, Integer.class, "recommendedIndex", false, "RECOMMENDED_INDEX");
        public final static Property OrderIndex = new Property(28, int.class, "orderIndex", false, "ORDER_INDEX");
        public final static Property OrderKey = new Property(29, String.class, "orderKey", false, "ORDER_KEY");
        public final static Property Requested = new Property(30, boolean.class, "requested", false, "REQUESTED");
    }

    /**
     * Table configuration and the owning session come from the caller; the constructor sets up
     * nothing else.
     */
    public BuddyDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS 'BUDDY_DB', so repeating
        // it on an existing database does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'BUDDY_DB' (" +
                "'USER_ID' INTEGER PRIMARY KEY," + // 0: user_id
                "'USERNAME' TEXT," + // 1: username
                "'USER_FIRST_NAME' TEXT," + // 2: user_first_name
                "'USER_LAST_NAME' TEXT," + // 3: user_last_name
                "'PROFILE_PHOTO_SMALL' TEXT," + // 4: profile_photo_small
                "'PROFILE_PHOTO_BIG' TEXT," + // 5: profile_photo_big
                "'BIO' TEXT," + // 6: bio
                "'WEBSITE' TEXT," + // 7: website
                "'GENDER' TEXT," + // 8: gender
                "'EMAIL' TEXT," + // 9: email
                "'PHONE_VERIFIED' INTEGER NOT NULL," + // 10: phone_verified
                "'PRIVACY' INTEGER NOT NULL," + // 11: privacy
                "'USER_IS_FRIEND' INTEGER NOT NULL," + // 12: user_is_friend
                "'USER_IS_FRIEND_LOCAL' INTEGER NOT NULL," + // 13: user_is_friend_local
                "'USER_IS_REQUESTED' INTEGER NOT NULL," + // 14: user_is_requested
                "'USER_IS_REQUESTED_LOCAL' INTEGER NOT NULL," + // 15: user_is_requested_local
                "'USER_BLOCKED' INTEGER NOT NULL," + // 16: user_blocked
                "'USER_BLOCKED_LOCAL' INTEGER NOT NULL," + // 17: user_blocked_local
                "'BLOCKED_STATE' INTEGER NOT NULL," + // 18: blocked_state
                "'USER_MUTED' INTEGER NOT NULL," + // 19: user_muted
                "'USER_MUTED_LOCAL' INTEGER NOT NULL," + // 20: user_muted_local
                "'USER_FOLLOW_ME' INTEGER NOT NULL," + // 21: user_follow_me
                "'NOTIFY' INTEGER NOT NULL," + // 22: notify
                "'NOTIFY_LOCAL' INTEGER NOT NULL," + // 23: notify_local
                "'FLAGGED' INTEGER NOT NULL," + // 24: flagged
                "'ADD_SOURCE' TEXT," + // 25: add_source
                "'QUICK_ADD_INDEX' INTEGER," + // 26: quickAddIndex
                "'RECOMMENDED_INDEX' INTEGER," + // 27: recommendedIndex
                "'ORDER_INDEX' INTEGER NOT NULL," + // 28: orderIndex
                "'ORDER_KEY' TEXT," + // 29: orderKey
                "'REQUESTED' INTEGER NOT NULL);"); // 30: requested
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent; with true, a missing table
        // is ignored.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BUDDY_DB'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BuddyDb entity) {
        // The statement is reused, so clearing resets every parameter to NULL; otherwise a null
        // field would keep the value bound for the previous buddy.
        stmt.clearBindings();
        // The key column USER_ID is read from getId; a null id leaves parameter 1 NULL, so SQLite
        // assigns the row id on insert.
        Long user_id = entity.getId();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
        // Each text field is bound only when non-null, and otherwise stays NULL because of the
        // earlier clearBindings call.
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String user_first_name = entity.getFirstName();
        if (user_first_name != null) {
            stmt.bindString(3, user_first_name);
        }
        String user_last_name = entity.getLastName();
        if (user_last_name != null) {
            stmt.bindString(4, user_last_name);
        }
        String profile_photo_small = entity.getProfilePhotoSmall();
        if (profile_photo_small != null) {
            stmt.bindString(5, profile_photo_small);
        }
        String profile_photo_big = entity.getProfilePhotoBig();
        if (profile_photo_big != null) {
            stmt.bindString(6, profile_photo_big);
        }
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(7, bio);
        }
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(8, website);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
        // From here, the NOT NULL columns are always bound; each boolean becomes 1 or 0, with
        // phoneVerified, ordinal 10, going to index 11.
        stmt.bindLong(11, entity.getPhoneVerified());
        stmt.bindLong(12, entity.isPrivacy() ? 1L : 0L);
        stmt.bindLong(13, entity.isFriend() ? 1L : 0L);
        stmt.bindLong(14, entity.isFriendLocal() ? 1L : 0L);
        // USER_IS_REQUESTED, ordinal 14, comes from isRequested; it is a different column from
        // REQUESTED at ordinal 30.
        stmt.bindLong(15, entity.isRequested() ? 1L : 0L);
        stmt.bindLong(16, entity.isRequestedLocal() ? 1L : 0L);
        stmt.bindLong(17, entity.isBlocked() ? 1L : 0L);
        stmt.bindLong(18, entity.isBlockedLocal() ? 1L : 0L);
        stmt.bindLong(19, entity.isBlockedState() ? 1L : 0L);
        stmt.bindLong(20, entity.isMuted() ? 1L : 0L);
        stmt.bindLong(21, entity.isMutedLocal() ? 1L : 0L);
        stmt.bindLong(22, entity.isFollowsMe() ? 1L : 0L);
        // NOTIFY and NOTIFY_LOCAL are filled from getNotifying and getNotifyingLocal as whole
        // ints.
        stmt.bindLong(23, entity.getNotifying());
        stmt.bindLong(24, entity.getNotifyingLocal());
        stmt.bindLong(25, entity.isFlagged() ? 1L : 0L);
        String add_source = entity.getAddSource();
        if (add_source != null) {
            stmt.bindString(26, add_source);
        }
        // A null index leaves the parameter NULL, which readEntity turns back into null instead of
        // 0.
        Integer quickAddIndex = entity.getQuickAddIndex();
        if (quickAddIndex != null) {
            stmt.bindLong(27, quickAddIndex);
        }
        Integer recommendedIndex = entity.getRecommendedIndex();
        if (recommendedIndex != null) {
            stmt.bindLong(28, recommendedIndex);
        }
        // ORDER_INDEX, ordinal 28 at index 29, comes from getOrder and is always bound.
        stmt.bindLong(29, entity.getOrder());
        String orderKey = entity.getOrderKey();
        if (orderKey != null) {
            stmt.bindString(30, orderKey);
        }
        // The REQUESTED column, ordinal 30 at index 31, is written from isPinned; readEntity sends
        // it back through setPinned. The statement therefore needs exactly 31 parameters.
        stmt.bindLong(31, entity.isPinned() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL USER_ID gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BuddyDb readEntity(Cursor cursor, int offset) {
        // The arguments must follow the BuddyDb constructor's parameter order, which mirrors the
        // columns. With offset 3, USER_ID comes from column 3, QUICK_ADD_INDEX from column 29 and
        // REQUESTED from column 33.
        return new BuddyDb(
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
                cursor.getInt(offset + 10),
                cursor.getShort(offset + 11) != 0,
                cursor.getShort(offset + 12) != 0,
                cursor.getShort(offset + 13) != 0,
                cursor.getShort(offset + 14) != 0,
                cursor.getShort(offset + 15) != 0,
                cursor.getShort(offset + 16) != 0,
                cursor.getShort(offset + 17) != 0,
                cursor.getShort(offset + 18) != 0,
                cursor.getShort(offset + 19) != 0,
                cursor.getShort(offset + 20) != 0,
                cursor.getShort(offset + 21) != 0,
                cursor.getInt(offset + 22),
                cursor.getInt(offset + 23),
                cursor.getShort(offset + 24) != 0,
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27),
                cursor.getInt(offset + 28),
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),
                cursor.getShort(offset + 30) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, BuddyDb entity, int offset) {
        // Refills every field of an existing instance, including a null id when the column is
        // NULL, so AbstractDao can reload an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProfilePhotoSmall(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProfilePhotoBig(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWebsite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // NOT NULL int columns are read directly without a null check.
        entity.setPhoneVerified(cursor.getInt(offset + 10));
        // Any nonzero stored value becomes true; the same rule holds for every flag below.
        entity.setPrivacy(cursor.getShort(offset + 11) != 0);
        entity.setIsFriend(cursor.getShort(offset + 12) != 0);
        entity.setIsFriendLocal(cursor.getShort(offset + 13) != 0);
        entity.setIsRequested(cursor.getShort(offset + 14) != 0);
        entity.setIsRequestedLocal(cursor.getShort(offset + 15) != 0);
        entity.setBlocked(cursor.getShort(offset + 16) != 0);
        entity.setIsBlockedLocal(cursor.getShort(offset + 17) != 0);
        entity.setBlockedState(cursor.getShort(offset + 18) != 0);
        entity.setMuted(cursor.getShort(offset + 19) != 0);
        entity.setMutedLocal(cursor.getShort(offset + 20) != 0);
        entity.setFollowsMe(cursor.getShort(offset + 21) != 0);
        entity.setNotifying(cursor.getInt(offset + 22));
        entity.setNotifyingLocal(cursor.getInt(offset + 23));
        entity.setFlagged(cursor.getShort(offset + 24) != 0);
        entity.setAddSource(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // isNull is checked first because getInt on a NULL column would return 0, which would look
        // like a real index.
        entity.setQuickAddIndex(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setRecommendedIndex(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setOrder(cursor.getInt(offset + 28));
        entity.setOrderKey(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Reading column 30 into setPinned mirrors the isPinned binding, so both directions use
        // the same field.
        entity.setPinned(cursor.getShort(offset + 30) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(BuddyDb entity, long rowId) {
        // USER_ID is INTEGER PRIMARY KEY and therefore the rowid; the inserted row id is the
        // stored key and is copied onto the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuddyDb entity) {
        // Null for a null entity and for one not yet inserted, rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because every column has a setter, which the in-place readEntity overload
        // and updateKeyAfterInsert rely on.
        return true;
    }
}
