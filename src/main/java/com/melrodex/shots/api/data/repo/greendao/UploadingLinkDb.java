/*
 * Holds one link upload as a plain data object with seven fields, set by the full constructor or
 * one at a time. The accessor names do not match the field names, so each getter and setter must
 * be read by the field it touches, as noted below. upload_status and time are primitives and
 * default to 0, and the five strings default to null.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table UPLOADING_LINK_DB: one field per column, in column order.
 */
public class UploadingLinkDb {

    private String media_url;
    private String media_type;
    private String media_title;
    private String media_description;
    private String media_preview_url;
    private int upload_status;
    private long time;

    public UploadingLinkDb() {
    }

    public UploadingLinkDb(String media_url, String media_type, String media_title, String media_description, String media_preview_url, int upload_status, long time) {
        this.media_url = media_url;
        this.media_type = media_type;
        this.media_title = media_title;
        this.media_description = media_description;
        this.media_preview_url = media_preview_url;
        this.upload_status = upload_status;
        this.time = time;
    }

    /**
     * getLinkId and setLinkId read and write media_url.
     */
    public String getLinkId() {
        return media_url;
    }

    public void setLinkId(String media_url) {
        this.media_url = media_url;
    }

    /**
     * getLinkUrl and setLinkUrl read and write media_type.
     */
    public String getLinkUrl() {
        return media_type;
    }

    public void setLinkUrl(String media_type) {
        this.media_type = media_type;
    }

    public String getLinkTitle() {
        return media_title;
    }

    public void setLinkTitle(String media_title) {
        this.media_title = media_title;
    }

    public String getLinkDescription() {
        return media_description;
    }

    public void setLinkDescription(String media_description) {
        this.media_description = media_description;
    }

    /**
     * getErrorMessage and setErrorMessage read and write media_preview_url.
     */
    public String getErrorMessage() {
        return media_preview_url;
    }

    public void setErrorMessage(String media_preview_url) {
        this.media_preview_url = media_preview_url;
    }

    /**
     * getStatus returns upload_status, and getTimestamp returns time.
     */
    public int getStatus() {
        return upload_status;
    }

    public void setStatus(int upload_status) {
        this.upload_status = upload_status;
    }

    public long getTimestamp() {
        return time;
    }

    public void setTimestamp(long time) {
        this.time = time;
    }
}
