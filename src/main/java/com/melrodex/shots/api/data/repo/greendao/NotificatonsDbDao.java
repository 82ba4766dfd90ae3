/*
 * Maps NotificatonsDb objects to and from rows of the NOTIFICATONS_DB SQLite table through
 * greenDAO's AbstractDao. readEntity builds an entity by reading ten columns at fixed offsets.
 * bindValues writes the entity's ten fields into a prepared statement at indexes one higher. Both
 * follow the ordinals in Properties and the column order in createTable, so all three must change
 * together. Every column is a nullable INTEGER and none is a key, so the three key methods return
 * null.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class NotificatonsDbDao extends AbstractDao {
	
    /**
     * Same table name that createTable and dropTable write into their SQL strings; renaming it
     * here alone would leave those statements pointing at the old table.
     */
    public static final String TABLENAME = "NOTIFICATONS_DB";

    /**
     * The first argument of each Property is its column ordinal: the offset readEntity reads at,
     * one less than the bind index; e.g. Server_time is ordinal 9, read at offset + 9 and bound at
     * index 10.
     */
    public static class Properties {
        /**
         * The fourth argument, false, marks the column as not a primary key; every property here
         * passes false, so user_id is an ordinary column.
         */
        public final static Property User_id = new Property(0, Long.class,
                "user_id", false, "USER_ID");
        public final static Property Friends_push = new Property(1, Integer.class,
                "friends_push", false, "FRIENDS_PUSH");
        public final static Property Platforms = new Property(2, Integer.class,
                "platforms", false, "PLATFORMS");
        public final static Property Likes_push = new Property(3, Integer.class,
                "likes_push", false, "LIKES_PUSH");
        public final static Property Comments_push = new Property(4, Integer.class,
                "comments_push", false, "COMMENTS_PUSH");
        public final static Property Messages_push = new Property(5, Integer.class,
                "messages_push", false, "MESSAGES_PUSH");
        public final static Property Replies_push = new Property(6, Integer.class,
                "replies_push", false, "REPLIES_PUSH");
        public final static Property Just_joined_push = new Property(7, Integer.class,
                "just_joined_push", false, "JUST_JOINED_PUSH");
        public final static Property Subscribe_push = new Property(8, Integer.class,
                "subscribe_push", false, "SUBSCRIBE_PUSH");
        public final static Property Server_time = new Property(9, Long.class,
                "server_time", false, "SERVER_TIME");
    }


    public NotificatonsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Returns null for every entity, because no property is flagged as a primary key and so there
     * is no key value to hand back.
     */
    @Override
    public final Object getKey(Object entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        // The SQLite rowId produced by an insert is discarded and nothing is written back into the
        // entity, since it has no key field to receive it.
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // No key column exists to read, so the cursor is not touched and offset is ignored.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same reader works
        // when the row holds other columns first. Each isNull check turns SQL NULL into a Java
        // null instead of 0. The arguments must follow the NotificatonsDb constructor's parameter
        // order.
        NotificatonsDb entity = new NotificatonsDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // friends_push
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // platforms
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // likes_push
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // comments_push
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // messages_push
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // replies_push
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // just_joined_push
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // subscribe_push
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // server_time
        );
        return entity;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Object object) {
        NotificatonsDb entity = (NotificatonsDb) object;
        // A null field skips its bind call, so this reset is what makes that column NULL. Without
        // it, a reused statement would keep the previous entity's value there; e.g. a stale
        // platforms value would be inserted again when the new entity's platforms is null.
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        Integer friends_push = entity.getFriends_push();
        if (friends_push != null) {
            // The Integer is widened to long, because SQLiteStatement binds integers only as long;
            // the INTEGER column stores either size.
            stmt.bindLong(2, friends_push);
        }
 
        Integer platforms = entity.getPlatforms();
        if (platforms != null) {
            stmt.bindLong(3, platforms);
        }
 
        Integer likes_push = entity.getLikes_push();
        if (likes_push != null) {
            stmt.bindLong(4, likes_push);
        }
 
        Integer comments_push = entity.getComments_push();
        if (comments_push != null) {
            stmt.bindLong(5, comments_push);
        }
 
        Integer messages_push = entity.getMessages_push();
        if (messages_push != null) {
            stmt.bindLong(6, messages_push);
        }
 
        Integer replies_push = entity.getReplies_push();
        if (replies_push != null) {
            stmt.bindLong(7, replies_push);
        }
 
        Integer just_joined_push = entity.getJust_joined_push();
        if (just_joined_push != null) {
            stmt.bindLong(8, just_joined_push);
        }
 
        Integer subscribe_push = entity.getSubscribe_push();
        if (subscribe_push != null) {
            stmt.bindLong(9, subscribe_push);
        }
 
        Long server_time = entity.getServer_time();
        if (server_time != null) {
            // Index 10 is ordinal 9 plus one, because statement bind indexes start at 1 while
            // cursor columns start at 0.
            stmt.bindLong(10, server_time);
        }
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'NOTIFICATONS_DB' (...),
        // so an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so rows are told apart only by SQLite's implicit
        // rowid; the column order here must match the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'NOTIFICATONS_DB' (" + //
                "'USER_ID' INTEGER," + // 0: user_id
                "'FRIENDS_PUSH' INTEGER," + // 1: friends_push
                "'PLATFORMS' INTEGER," + // 2: platforms
                "'LIKES_PUSH' INTEGER," + // 3: likes_push
                "'COMMENTS_PUSH' INTEGER," + // 4: comments_push
                "'MESSAGES_PUSH' INTEGER," + // 5: messages_push
                "'REPLIES_PUSH' INTEGER," + // 6: replies_push
                "'JUST_JOINED_PUSH' INTEGER," + // 7: just_joined_push
                "'SUBSCRIBE_PUSH' INTEGER," + // 8: subscribe_push
                "'SERVER_TIME' INTEGER);"); // 9: server_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTIFICATONS_DB'";
        db.execSQL(sql);
    }

}
