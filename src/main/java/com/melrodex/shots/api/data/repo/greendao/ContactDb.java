/*
 * Holds one contact: a lookup key, which ContactDbDao uses as the primary key, a title and names,
 * phone and email strings with matching hash strings, an uploaded flag, a JSON byte array and a
 * version. Accessors are final and copy nothing.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class ContactDb {

    private String lookupKey;

    private String title;

    private String first_name;

    private String last_name;

    private String phones;

    private String phoneHashes;

    private String emails;

    private String emailHashes;

    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set. ContactDbDao
     * keeps null as SQL NULL.
     */
    private Boolean uploaded;

    /**
     * The array is stored and returned by reference, so a caller that changes its bytes changes
     * this entity's contents too.
     */
    private byte[] json;

    /**
     * Boxed, so null means no version, distinct from 0.
     */
    private Long version;

    public ContactDb() {
    }

    /**
     * Arguments are positional in field declaration order. Seven String parameters in a row make a
     * swapped pair compile unnoticed.
     */
    public ContactDb(String lookupKey, String title, String first_name,
            String last_name, String phones, String phoneHashes, String emails,
            String emailHashes, Boolean uploaded, byte[] json, Long version) {
        this.lookupKey = lookupKey;
        this.title = title;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phones = phones;
        this.phoneHashes = phoneHashes;
        this.emails = emails;
        this.emailHashes = emailHashes;
        this.uploaded = uploaded;
        this.json = json;
        this.version = version;
    }

    public final String getLookupKey() {
        return this.lookupKey;
    }

    public final void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * The underscore names match the First_name and Last_name constants in
     * ContactDbDao.Properties.
     */
    public final String getFirst_name() {
        return this.first_name;
    }

    public final void setFirst_name(String firstName) {
        this.first_name = firstName;
    }

    public final String getLast_name() {
        return this.last_name;
    }

    public final void setLast_name(String lastName) {
        this.last_name = lastName;
    }

    public final String getPhones() {
        return this.phones;
    }

    public final void setPhones(String phones) {
        this.phones = phones;
    }

    public final String getPhoneHashes() {
        return this.phoneHashes;
    }

    public final void setPhoneHashes(String phoneHashes) {
        this.phoneHashes = phoneHashes;
    }

    public final String getEmails() {
        return this.emails;
    }

    public final void setEmails(String emails) {
        this.emails = emails;
    }

    public final String getEmailHashes() {
        return this.emailHashes;
    }

    public final void setEmailHashes(String emailHashes) {
        this.emailHashes = emailHashes;
    }

    public final Boolean getUploaded() {
        return this.uploaded;
    }

    public final void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    public final byte[] getJson() {
        return this.json;
    }

    public final void setJson(byte[] json) {
        this.json = json;
    }

    public final Long getVersion() {
        return this.version;
    }

    public final void setVersion(Long version) {
        this.version = version;
    }
}
