/*
 * Maps UploadingLinkDb objects to the UPLOADING_LINK_DB table, keyed by a String in MEDIA_URL
 * rather than by the SQLite rowid. bindValues writes the seven columns by position, and readEntity
 * rebuilds an entity from a cursor row in the same column order. The key always comes from the
 * entity itself, both in getKey and after an insert.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@SuppressWarnings({"UnusedDeclaration", "PrimitiveArrayArgumentToVariableArgMethod", "ObjectEquality"})
public class UploadingLinkDbDao extends AbstractDao<UploadingLinkDb, String> {

    public static final String TABLENAME = "UPLOADING_LINK_DB";

    public static class Properties {
        /**
         * Only Media_url is flagged as the primary key; ordinals 0 to 6 equal the cursor offsets
         * read in readEntity.
         */
        public final static Property Media_url = new Property(0, String.class, "media_url", true, "MEDIA_URL");
        public final static Property Media_type = new Property(1, String.class, "media_type", false, "MEDIA_TYPE");
        public final static Property Media_title = new Property(2, String.class, "media_title", false, "MEDIA_TITLE");
        public final static Property Media_description = new Property(3, String.class, "media_description", false, "MEDIA_DESCRIPTION");
        public final static Property Media_preview_url = new Property(4, String.class, "media_preview_url", false, "MEDIA_PREVIEW_URL");
        public final static Property Upload_status = new Property(5, int.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
    }

    ;


    public UploadingLinkDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    ;

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MEDIA_URL is TEXT PRIMARY KEY NOT NULL, so each row needs a non-null, distinct key.
        // UPLOAD_STATUS and TIME are also NOT NULL, while the other four text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'MEDIA_URL' TEXT PRIMARY KEY NOT NULL ," + // 0: media_url
                "'MEDIA_TYPE' TEXT," + // 1: media_type
                "'MEDIA_TITLE' TEXT," + // 2: media_title
                "'MEDIA_DESCRIPTION' TEXT," + // 3: media_description
                "'MEDIA_PREVIEW_URL' TEXT," + // 4: media_preview_url
                "'UPLOAD_STATUS' INTEGER NOT NULL ," + // 5: upload_status
                "'TIME' INTEGER NOT NULL );"); // 6: time
    }

    ;

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, UploadingLinkDb entity) {
        // Null fields below are skipped, so clearing first makes them NULL instead of keeping
        // values bound for an earlier entity.
        stmt.clearBindings();

        // Values go in by position, not by name: link id to MEDIA_URL, link URL to MEDIA_TYPE,
        // then title and description, then error message to MEDIA_PREVIEW_URL. A null link id
        // leaves the key NULL, which the NOT NULL constraint rejects on insert.
        String media_url = entity.getLinkId();
        if (media_url != null) {
            stmt.bindString(1, media_url);
        }

        String media_type = entity.getLinkUrl();
        if (media_type != null) {
            stmt.bindString(2, media_type);
        }

        String media_title = entity.getLinkTitle();
        if (media_title != null) {
            stmt.bindString(3, media_title);
        }

        String media_description = entity.getLinkDescription();
        if (media_description != null) {
            stmt.bindString(4, media_description);
        }

        String media_preview_url = entity.getErrorMessage();
        if (media_preview_url != null) {
            stmt.bindString(5, media_preview_url);
        }
        // Status and timestamp are always bound, filling the two NOT NULL columns.
        stmt.bindLong(6, entity.getStatus());
        stmt.bindLong(7, entity.getTimestamp());
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as text from the first column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public UploadingLinkDb readEntity(Cursor cursor, int offset) {
        // Rebuilds the entity in column order. The five text columns map NULL to null, while the
        // two NOT NULL columns are read directly as int and long.
        UploadingLinkDb entity = new UploadingLinkDb( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // media_url
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // media_type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // media_title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // media_description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // media_preview_url
                cursor.getInt(offset + 5), // upload_status
                cursor.getLong(offset + 6) // time
        );
        return entity;
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UploadingLinkDb entity, int offset) {
        // Reading into an existing entity is not supported; it is left unchanged.
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(UploadingLinkDb entity, long rowId) {
        // A text primary key is not the rowid, so the rowid from the insert is ignored and the key
        // already on the entity is returned.
        return entity.getLinkId();
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(UploadingLinkDb entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getLinkId() : null;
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
