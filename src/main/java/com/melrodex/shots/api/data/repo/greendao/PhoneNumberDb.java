/*
 * Holds one phone-number row as plain mutable state that PhoneNumberDbDao fills and reads; every
 * field is a boxed type or String, so each can be null.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class PhoneNumberDb {

    private Long id;
    private String hash;
    private String phone;
    private Integer status;
    private Long buddyId;
    private String contactId;

    public PhoneNumberDb() {
    }

    /**
     * Parameters follow the PHONE_NUMBER_DB column order, which PhoneNumberDbDao.readEntity relies
     * on when it builds entities from cursor rows.
     */
    public PhoneNumberDb(Long id, String hash, String phone, Integer status, Long buddyId, String contactId) {
        this.id = id;
        this.hash = hash;
        this.phone = phone;
        this.status = status;
        this.buddyId = buddyId;
        this.contactId = contactId;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getHash() {
        return hash;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final Long getBuddyId() {
        return buddyId;
    }

    public final void setBuddyId(Long buddyId) {
        this.buddyId = buddyId;
    }

    public final String getContactId() {
        return contactId;
    }

    public final void setContactId(String contactId) {
        this.contactId = contactId;
    }

}
