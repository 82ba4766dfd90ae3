/*
 * Maps LocalMessageInfo objects to the LOCAL_MESSAGE_INFO table for the greenDAO AbstractDao base,
 * keyed by the message id. That key is a primitive long, so bindValues always binds it and a new
 * row takes the caller's message id, not one chosen by SQLite. Inserting a second object with the
 * same id therefore collides on the primary key unless a replacing insert is used. Slots 1 to 3 in
 * bindValues match cursor offsets i to i + 2 in readEntity and the column order in createTable.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

public class LocalMessageInfoDao extends AbstractDao<LocalMessageInfo, Long> {
    public static final String TABLENAME = "LOCAL_MESSAGE_INFO";

    @Override
    public final Long readKey(Cursor cursor, int i) {
        // No null check: MESSAGE_ID is declared NOT NULL.
        return Long.valueOf(cursor.getLong(i));
    }

    @Override
    public final Long getKey(LocalMessageInfo entity) {
        LocalMessageInfo localMessageInfo = (LocalMessageInfo) entity;
        // A null entity gives a null key; otherwise the primitive id is boxed.
        return localMessageInfo != null ? Long.valueOf(localMessageInfo.getMessageId()) : null;
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalMessageInfo entity, long rowId) {
        ((LocalMessageInfo) entity).setMessageId(rowId);
        // For an INTEGER PRIMARY KEY the row id equals the bound message id, so this write leaves
        // the value as it was.
        return Long.valueOf(rowId);
    }

    public LocalMessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, LocalMessageInfo entity) {
        LocalMessageInfo localMessageInfo = (LocalMessageInfo) entity;
        statement.clearBindings();
        statement.bindLong(1, localMessageInfo.getMessageId());
        String filePath = localMessageInfo.getFilePath();
        // A null path or preview stays unbound and is stored as NULL, because clearBindings ran
        // first.
        if (filePath != null) {
            statement.bindString(2, filePath);
        }
        String preview = localMessageInfo.getPreview();
        if (preview != null) {
            statement.bindString(3, preview);
        }
    }

    @Override
    public final LocalMessageInfo readEntity(Cursor cursor, int i) {
        return new LocalMessageInfo(cursor.getLong(i), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), !cursor.isNull(i + 2) ? cursor.getString(i + 2) : null);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_MESSAGE_INFO' ('MESSAGE_ID' INTEGER PRIMARY KEY NOT NULL ,'FILE_PATH' TEXT,'PREVIEW' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        stringBuilder.append("'LOCAL_MESSAGE_INFO'");
        db.execSQL(stringBuilder.toString());
    }

    public static class Properties {
        public static final Property File_path = new Property(1, String.class, "file_path", false, "FILE_PATH");
        /**
         * Long.TYPE marks the primitive long field, matching the never-null key.
         */
        public static final Property Message_id = new Property(0, Long.TYPE, "message_id", true, "MESSAGE_ID");
        public static final Property Preview = new Property(2, String.class, "preview", false, "PREVIEW");
    }

    /** Reading into an existing entity is not supported; it is left unchanged. */
    @Override
    protected void readEntity(Cursor cursor, LocalMessageInfo entity, int offset) {
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
