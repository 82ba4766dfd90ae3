/*
 * Holds one row of the CONTACT_STATE_DB table handled by ContactStateDbDao, keyed by its hash
 * string, with an optional status, type and added user id.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class ContactStateDb {
    /**
     * Boxed so that a missing value round-trips as a NULL column.
     */
    private Long addedUserId;
    private String hash;
    private String status;
    private String type;

    public ContactStateDb() {}

    /**
     * Arguments follow the table's column order (status, type, hash, then addedUserId), which
     * differs from the field order above.
     */
    public ContactStateDb(String status, String type, String hash, Long addedUserId) {
        this.status = status;
        this.type = type;
        this.hash = hash;
        this.addedUserId = addedUserId;
    }

    public final Long getAddedUserId() {
        return this.addedUserId;
    }

    public final String getHash() {
        return this.hash;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAddedUserId(Long addedUserId) {
        this.addedUserId = addedUserId;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
