/*
 * Maps UploadingShotsDb objects to the UPLOADING_SHOTS_DB table, keyed by the FILE_PATH text
 * column. createTable defines 22 columns, and bindValues writes an entity into them by 1-based
 * index. readEntity rebuilds an entity by passing each column to the entity's 22-argument
 * constructor in ordinal order. The Properties ordinals, the column order in the DDL, the bind
 * indexes and the constructor parameter order must all line up: a column at ordinal n is bound at
 * n + 1 and read at offset + n.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@SuppressWarnings({"UnusedDeclaration", "PrimitiveArrayArgumentToVariableArgMethod", "ObjectEquality"})
public class UploadingShotsDbDao extends AbstractDao<UploadingShotsDb, String> {

    public static final String TABLENAME = "UPLOADING_SHOTS_DB";

    public static class Properties {
        /**
         * Only File_path carries the primary-key flag; ordinals 0 to 21 are the cursor offsets
         * readEntity reads from.
         */
        public final static Property File_path = new Property(0, String.class, "file_path", true, "FILE_PATH");
        public final static Property Raw_video_file = new Property(1, String.class, "raw_video_file", false, "RAW_VIDEO_FILE");
        public final static Property Video_file_path = new Property(2, String.class, "video_file_path", false, "VIDEO_FILE_PATH");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Accuracy = new Property(7, Float.class, "accuracy", false, "ACCURACY");
        public final static Property Upload_status = new Property(8, Integer.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property React_to_id = new Property(9, Long.class, "react_to_id", false, "REACT_TO_ID");
        public final static Property React_to_owner_id = new Property(10, Long.class, "react_to_owner_id", false, "REACT_TO_OWNER_ID");
        /**
         * Boolean columns are boxed, so besides true and false they may hold NULL.
         */
        public final static Property Sent_to_twitter = new Property(11, Boolean.class, "sent_to_twitter", false, "SENT_TO_TWITTER");
        public final static Property Sent_to_instagram = new Property(12, Boolean.class, "sent_to_instagram", false, "SENT_TO_INSTAGRAM");
        public final static Property Camera_index = new Property(13, Integer.class, "camera_index", false, "CAMERA_INDEX");
        public final static Property Orientation = new Property(14, int.class, "orientation", false, "ORIENTATION");
        /**
         * byte[] properties map to BLOB columns.
         */
        public final static Property FilterTask = new Property(15, byte[].class, "filterTask", false, "FILTER_TASK");
        public final static Property FirstShotSettings = new Property(16, byte[].class, "firstShotSettings", false, "FIRST_SHOT_SETTINGS");
        public final static Property SecondShotSettings = new Property(17, byte[].class, "secondShotSettings", false, "SECOND_SHOT_SETTINGS");
        public final static Property DeleteAfterUpload = new Property(18, boolean.class, "deleteAfterUpload", false, "DELETE_AFTER_UPLOAD");
        public final static Property RecordingTime = new Property(19, long.class, "recordingTime", false, "RECORDING_TIME");
        public final static Property Width = new Property(20, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(21, int.class, "height", false, "HEIGHT");
    }

    ;


    public UploadingShotsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    ;

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false an existing table
        // makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FILE_PATH is the TEXT primary key and must be non-null and distinct. From ORIENTATION
        // on, every column except the three BLOBs is NOT NULL. LATITUDE, LONGITUDE and ACCURACY
        // are REAL, and the two Boolean columns and DELETE_AFTER_UPLOAD are INTEGER columns
        // holding 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'FILE_PATH' TEXT PRIMARY KEY NOT NULL ," + // 0: file_path
                "'RAW_VIDEO_FILE' TEXT," + // 1: raw_video_file
                "'VIDEO_FILE_PATH' TEXT," + // 2: video_file_path
                "'DESCRIPTION' TEXT," + // 3: description
                "'LOCATION' TEXT," + // 4: location
                "'LATITUDE' REAL," + // 5: latitude
                "'LONGITUDE' REAL," + // 6: longitude
                "'ACCURACY' REAL," + // 7: accuracy
                "'UPLOAD_STATUS' INTEGER," + // 8: upload_status
                "'REACT_TO_ID' INTEGER," + // 9: react_to_id
                "'REACT_TO_OWNER_ID' INTEGER," + // 10: react_to_owner_id
                "'SENT_TO_TWITTER' INTEGER," + // 11: sent_to_twitter
                "'SENT_TO_INSTAGRAM' INTEGER," + // 12: sent_to_instagram
                "'CAMERA_INDEX' INTEGER," + // 13: camera_index
                "'ORIENTATION' INTEGER NOT NULL ," + // 14: orientation
                "'FILTER_TASK' BLOB," +
                "'FIRST_SHOT_SETTINGS' BLOB," +
                "'SECOND_SHOT_SETTINGS' BLOB," +
                "'DELETE_AFTER_UPLOAD' INTEGER NOT NULL ," + // 18: deleteAfterUpload
                "'RECORDING_TIME' INTEGER NOT NULL ," +
                "'WIDTH' INTEGER NOT NULL ," +
                "'HEIGHT' INTEGER NOT NULL );");
    }

    ;

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; the schema and all rows are removed
        // either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, UploadingShotsDb entity) {
        // Null fields below are skipped, so clearing first makes them NULL instead of keeping
        // values bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        // A null file path leaves the primary key NULL, which the NOT NULL constraint rejects on
        // insert.
        String file_path = entity.getFilePath();
        if (file_path != null) {
            stmt.bindString(1, file_path);
        }

        String raw_video_file = entity.getRawVideoFile();
        if (raw_video_file != null) {
            stmt.bindString(2, raw_video_file);
        }

        String video_file_path = entity.getVideoFilePath();
        if (video_file_path != null) {
            stmt.bindString(3, video_file_path);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }

        // The Float is widened to double for binding and narrowed back with getFloat when read;
        // for example, 12.5f is stored as 12.5 and read back as 12.5f.
        Float accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindDouble(8, accuracy);
        }

        // Integer and Long values are all bound as 64-bit longs; a null leaves the column NULL.
        Integer upload_status = entity.getUploadStatus();
        if (upload_status != null) {
            stmt.bindLong(9, upload_status);
        }

        Long react_to_id = entity.getReactToId();
        if (react_to_id != null) {
            stmt.bindLong(10, react_to_id);
        }

        Long react_to_owner_id = entity.getReactToOwnerId();
        if (react_to_owner_id != null) {
            stmt.bindLong(11, react_to_owner_id);
        }

        // Nullable Booleans are stored as 1, 0 or NULL, and readEntity turns them back with
        // getShort != 0.
        Boolean sent_to_twitter = entity.getSentToTwitter();
        if (sent_to_twitter != null) {
            stmt.bindLong(12, sent_to_twitter ? 1L : 0L);
        }

        Boolean sent_to_instagram = entity.getSentToInstagram();
        if (sent_to_instagram != null) {
            stmt.bindLong(13, sent_to_instagram ? 1L : 0L);
        }

        Integer camera_index = entity.getCameraIndex();
        if (camera_index != null) {
            stmt.bindLong(14, camera_index);
        }
        // Orientation is ordinal 14, so it is bound at index 15, and it is always bound because
        // the column is NOT NULL.
        stmt.bindLong(15, entity.getOrientation());

        // Each array is bound as it is; a null array leaves the column NULL and is read back as
        // null.
        byte[] filterTask = entity.getFilterTask();
        if (filterTask != null) {
            stmt.bindBlob(16, filterTask);
        }

        byte[] firstShotSettings = entity.getFirstShotSettings();
        if (firstShotSettings != null) {
            stmt.bindBlob(17, firstShotSettings);
        }

        byte[] secondShotSettings = entity.getSecondShotSettings();
        if (secondShotSettings != null) {
            stmt.bindBlob(18, secondShotSettings);
        }

        // The last four values are primitives and are always bound: the flag as 1 or 0 at index
        // 19, then recording time, width and height at indexes 20 to 22.
        stmt.bindLong(19, entity.getDeleteAfterUpload() ? 1L : 0L);
        stmt.bindLong(20, entity.getRecordingTime());
        stmt.bindLong(21, entity.getWidth());
        stmt.bindLong(22, entity.getHeight());
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public UploadingShotsDb readEntity(Cursor cursor, int offset) {
        // Passes the 22 columns in ordinal order to the UploadingShotsDb constructor. Nullable
        // columns go through isNull so that NULL becomes null, while the NOT NULL columns at
        // offsets 14 and 18 to 21 are read directly. Offset 18 is compared with 0, so a stored 1
        // gives true.
        UploadingShotsDb entity = new UploadingShotsDb( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // file_path
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_video_file
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // video_file_path
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // latitude
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // longitude
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // accuracy
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // upload_status
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // react_to_id
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // react_to_owner_id
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // sent_to_twitter
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // sent_to_instagram
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // camera_index
                cursor.getInt(offset + 14), // orientation
                cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15), // filter_task
                cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16), // first shot settings
                cursor.isNull(offset + 17) ? null : cursor.getBlob(offset + 17), // second shot settings
                cursor.getShort(offset + 18) != 0, // delete_after_upload
                cursor.getLong(offset + 19), // recording time
                cursor.getInt(offset + 20), // width
                cursor.getInt(offset + 21) // height
        );
        return entity;
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UploadingShotsDb entity, int offset) {
        // Reading into an existing entity is not supported; it is left unchanged.
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    protected String updateKeyAfterInsert(UploadingShotsDb entity, long rowId) {
        // FILE_PATH is not the rowid, so the rowid is ignored and the file path already on the
        // entity serves as the key.
        return entity.getFilePath();
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(UploadingShotsDb entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getFilePath() : null;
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
