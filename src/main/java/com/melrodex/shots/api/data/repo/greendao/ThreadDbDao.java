/*
 * Maps ThreadDb objects to rows of the THREAD_DB table through greenDAO's AbstractDao, with a Long
 * key. createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * statement, and readKey and readEntity rebuild the key and the entity from a cursor row. All of
 * them depend on one column order: a column at ordinal n in Properties is bound at index n + 1 and
 * read at cursor offset + n. Adding or moving a column therefore means changing the schema, the
 * binding, the reading and the ThreadDb constructor call together.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@SuppressWarnings({"UnusedDeclaration", "PrimitiveArrayArgumentToVariableArgMethod", "ObjectEquality"})
public class ThreadDbDao extends AbstractDao<ThreadDb, Long> {

    public static final String TABLENAME = "THREAD_DB";

    // Column metadata for queries: each Property gives the ordinal, Java type, field name,
    // primary-key flag and column name. Only Thread_id is flagged as the key, and the ordinals
    // equal the cursor offsets used in readEntity.
    public static class Properties {
        public final static Property Thread_id = new Property(0, Long.class, "thread_id", true, "THREAD_ID");
        public final static Property Thread_creator_id = new Property(1, Long.class, "thread_creator_id", false, "THREAD_CREATOR_ID");
        public final static Property Thread_updated_time = new Property(2, Long.class, "thread_updated_time", false, "THREAD_UPDATED_TIME");
        public final static Property Read = new Property(3, Boolean.class, "read", false, "READ");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Participant_id = new Property(5, Long.class, "participant_id", false, "PARTICIPANT_ID");
        public final static Property Participant_username = new Property(6, String.class, "participant_username", false, "PARTICIPANT_USERNAME");
        public final static Property Participant_firstname = new Property(7, String.class, "participant_firstname", false, "PARTICIPANT_FIRSTNAME");
        public final static Property Participant_lastname = new Property(8, String.class, "participant_lastname", false, "PARTICIPANT_LASTNAME");
        public final static Property Participant_icon = new Property(9, String.class, "participant_icon", false, "PARTICIPANT_ICON");
        public final static Property Most_recent_message_id = new Property(10, Long.class, "most_recent_message_id", false, "MOST_RECENT_MESSAGE_ID");
        public final static Property Most_recent_message = new Property(11, String.class, "most_recent_message", false, "MOST_RECENT_MESSAGE");
        public final static Property Last_sent_time = new Property(12, Long.class, "last_sent_time", false, "LAST_SENT_TIME");
        /**
         * Primitive int, unlike the boxed types above, because the column is NOT NULL, so an unset
         * count is stored as 0 rather than NULL; the same holds for the long below.
         */
        public final static Property Unread_messages = new Property(13, int.class, "unread_messages", false, "UNREAD_MESSAGES");
        public final static Property Thread_archive_time = new Property(14, long.class, "thread_archive_time", false, "THREAD_ARCHIVE_TIME");
    }

    ;


    public ThreadDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    ;

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'THREAD_DB' (...),
        // so running it against an existing table does nothing; with false it makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // THREAD_ID is INTEGER PRIMARY KEY, which in SQLite makes it the rowid: an insert with no
        // id bound lets SQLite choose one, and updateKeyAfterInsert copies it back. Only the last
        // two columns are NOT NULL; every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'THREAD_ID' INTEGER PRIMARY KEY ," + // 0: thread_id
                "'THREAD_CREATOR_ID' INTEGER," + // 1: thread_creator_id
                "'THREAD_UPDATED_TIME' INTEGER," + // 2: thread_updated_time
                "'READ' INTEGER," + // 3: read
                "'TYPE' TEXT," + // 4: type
                "'PARTICIPANT_ID' INTEGER," + // 5: participant_id
                "'PARTICIPANT_USERNAME' TEXT," + // 6: participant_username
                "'PARTICIPANT_FIRSTNAME' TEXT," + // 7: participant_firstname
                "'PARTICIPANT_LASTNAME' TEXT," + // 8: participant_lastname
                "'PARTICIPANT_ICON' TEXT," + // 9: participant_icon
                "'MOST_RECENT_MESSAGE_ID' INTEGER," + // 10: most_recent_message_id
                "'MOST_RECENT_MESSAGE' TEXT," + // 11: most_recent_message
                "'LAST_SENT_TIME' INTEGER," + // 12: last_sent_time
                "'UNREAD_MESSAGES' INTEGER NOT NULL ," + // 13: unread_messages
                "'THREAD_ARCHIVE_TIME' INTEGER NOT NULL );"); // 14: thread_archive_time
    }

    ;

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false execSQL throws. All rows
        // are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ThreadDb entity) {
        // Null fields below are skipped instead of bound, so clearing first makes those columns
        // NULL rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        // Bind indexes are 1-based, so ordinal 0 goes to index 1. A null id leaves the key
        // unbound, which lets SQLite assign the rowid on insert.
        Long thread_id = entity.getId();
        if (thread_id != null) {
            stmt.bindLong(1, thread_id);
        }

        Long thread_creator_id = entity.getCreatorId();
        if (thread_creator_id != null) {
            stmt.bindLong(2, thread_creator_id);
        }

        Long thread_updated_time = entity.getUpdatedTime();
        if (thread_updated_time != null) {
            stmt.bindLong(3, thread_updated_time);
        }

        // Stored as 1 or 0, with null left as NULL, so all three states survive the round trip
        // through readEntity.
        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(4, read ? 1L : 0L);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        // The mapping is by position, not by name. The user id goes to PARTICIPANT_ID, and below,
        // the small profile photo goes to PARTICIPANT_ICON. The last message id, text and sent
        // time go to MOST_RECENT_MESSAGE_ID, MOST_RECENT_MESSAGE and LAST_SENT_TIME.
        Long participant_id = entity.getUserId();
        if (participant_id != null) {
            stmt.bindLong(6, participant_id);
        }

        String participant_username = entity.getUsername();
        if (participant_username != null) {
            stmt.bindString(7, participant_username);
        }

        String participant_firstname = entity.getFirstName();
        if (participant_firstname != null) {
            stmt.bindString(8, participant_firstname);
        }

        String participant_lastname = entity.getLastName();
        if (participant_lastname != null) {
            stmt.bindString(9, participant_lastname);
        }

        String participant_icon = entity.getProfilePhotoSmall();
        if (participant_icon != null) {
            stmt.bindString(10, participant_icon);
        }

        Long most_recent_message_id = entity.getLastMessageId();
        if (most_recent_message_id != null) {
            stmt.bindLong(11, most_recent_message_id);
        }

        String most_recent_message = entity.getLastMessage();
        if (most_recent_message != null) {
            stmt.bindString(12, most_recent_message);
        }

        Long last_sent_time = entity.getLastSentTime();
        if (last_sent_time != null) {
            stmt.bindLong(13, last_sent_time);
        }
        // Both values are primitives and are always bound, which fills the two NOT NULL columns.
        stmt.bindLong(14, entity.getUnreadCount());
        stmt.bindLong(15, entity.getArchiveTime());
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0; NULL there gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public ThreadDb readEntity(Cursor cursor, int offset) {
        // Builds the entity from the row starting at offset, passing one constructor argument per
        // column in ordinal order. Nullable columns are checked with isNull so that NULL becomes a
        // null boxed value instead of 0. READ is read as a short, so a stored 1 gives true and 0
        // gives false. The two NOT NULL columns at offsets 13 and 14 are read directly.
        ThreadDb entity = new ThreadDb( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // thread_id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // thread_creator_id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // thread_updated_time
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // read
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // participant_id
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // participant_username
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // participant_firstname
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // participant_lastname
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // participant_icon
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // most_recent_message_id
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // most_recent_message
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // last_sent_time
                cursor.getInt(offset + 13), // unread_messages
                cursor.getLong(offset + 14) // thread_archive_time
        );
        return entity;
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ThreadDb entity, int offset) {
        // Reading into an existing entity is not supported; it is left unchanged.
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(ThreadDb entity, long rowId) {
        // Because THREAD_ID is the rowid, the rowid SQLite reports is the key. For example, a new
        // row with rowid 17 leaves the entity with id 17 and returns 17.
        entity.setId(rowId);
        return rowId;
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ThreadDb entity) {
        // A null entity gives a null key, and so does an entity whose id has not been set.
        return entity != null ? entity.getId() : null;
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    ;
}
