/*
 * Holds one row of the UPLOADING_SHOTS_DB table as plain fields, filled through the full
 * constructor that UploadingShotsDbDao calls with arguments in column order. Boxed fields may be
 * null and match nullable columns; primitive fields match NOT NULL columns. Only the upload status
 * can be changed after construction.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table "UPLOADING_SHOTS_DB".
 */
public class UploadingShotsDb {

    /**
     * Primary key of the row, returned by UploadingShotsDbDao.getKey and after an insert.
     */
    private String filePath;
    private String rawVideoFile;
    private String videoFilePath;
    private String description;
    private String location;
    private Double latitude;
    private Double longitude;
    private Float accuracy;
    /**
     * Primitive, so it is never null; the DAO stores it as 1 or 0 in a NOT NULL column.
     */
    private boolean deleteAfterUpload;
    private Integer uploadStatus;
    private Long reactToId;
    private Long reactToOwnerId;
    private Boolean sentToTwitter;
    private Boolean sentToInstagram;
    private Integer cameraIndex;
    /**
     * Stored in BLOB columns. The getters hand back these same array objects, so changes made to a
     * returned array show in this entity.
     */
    private byte[] filterTask;
    private byte[] firstShotSettings;
    private byte[] secondShotSettings;
    /**
     * This field and the three below it are primitives written to NOT NULL columns.
     */
    private int orientation;
    private long recordingTime;
    private int width;
    private int height;

    /**
     * Leaves every reference field null and every primitive at 0 or false.
     */
    public UploadingShotsDb() {
    }

    /**
     * The parameter order differs from the field order: orientation comes before the three byte
     * arrays, and deleteAfterUpload follows them. UploadingShotsDbDao.readEntity passes values in
     * exactly this order, so any reordering here must be matched there.
     */
    public UploadingShotsDb(String filePath, String rawVideoFile, String videoFilePath, String description, String location, Double latitude, Double longitude, Float accuracy, Integer uploadStatus, Long reactToId, Long reactToOwnerId, Boolean sentToTwitter, Boolean sentToInstagram, Integer cameraIndex, int orientation, byte[] filterTask, byte[] firstShotSettings, byte[] secondShotSettings, boolean deleteAfterUpload, long recordingTime, int width, int height) {
        this.filePath = filePath;
        this.rawVideoFile = rawVideoFile;
        this.videoFilePath = videoFilePath;
        this.description = description;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.uploadStatus = uploadStatus;
        this.reactToId = reactToId;
        this.reactToOwnerId = reactToOwnerId;
        this.sentToTwitter = sentToTwitter;
        this.sentToInstagram = sentToInstagram;
        this.cameraIndex = cameraIndex;
        this.orientation = orientation;
        this.filterTask = filterTask;
        this.firstShotSettings = firstShotSettings;
        this.secondShotSettings = secondShotSettings;
        this.deleteAfterUpload = deleteAfterUpload;
        this.recordingTime = recordingTime;
        this.width = width;
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRawVideoFile() {
        return rawVideoFile;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    /**
     * The only setter; every other field is fixed once the object is built.
     */
    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Long getReactToId() {
        return reactToId;
    }

    public Long getReactToOwnerId() {
        return reactToOwnerId;
    }

    public Boolean getSentToTwitter() {
        return sentToTwitter;
    }

    public Boolean getSentToInstagram() {
        return sentToInstagram;
    }

    public Integer getCameraIndex() {
        return cameraIndex;
    }

    public int getOrientation() {
        return orientation;
    }

    public byte[] getFilterTask() {
        return filterTask;
    }

    public byte[] getFirstShotSettings() {
        return firstShotSettings;
    }

    public byte[] getSecondShotSettings() {
        return secondShotSettings;
    }


    public boolean getDeleteAfterUpload() {
        return deleteAfterUpload;
    }

    public long getRecordingTime() {
        return recordingTime;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
