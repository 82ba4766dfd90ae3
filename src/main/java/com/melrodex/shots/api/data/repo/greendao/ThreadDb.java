/*
 * Plain holder for one message thread: the thread's identity and timestamps, the other
 * participant's profile data, the latest message and an unread count. Values are set through the
 * 15-argument constructor or the setters and read back through the getters. Several accessors use
 * names that differ from the fields they touch; for example, getUserId reads participant_id and
 * getProfilePhotoSmall reads participant_icon, so search by field name when changing one.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table THREAD_DB.
 */
public class ThreadDb {

    /**
     * The thread's key, exposed as getId and setId rather than under its field name; the
     * no-argument constructor leaves it null.
     */
    private Long thread_id;
    private Long thread_creator_id;
    private Long thread_updated_time;
    private Boolean read;
    private String type;
    private Long participant_id;
    private String participant_username;
    private String participant_firstname;
    private String participant_lastname;
    private String participant_icon;
    private Long most_recent_message_id;
    private String most_recent_message;
    private Long last_sent_time;
    /**
     * Primitive, unlike the other counters and times, so it is 0 rather than null when never set
     * and cannot express a missing value.
     */
    private int unread_messages;
    /**
     * Also primitive, so an archive time that was never set reads as 0.
     */
    private long thread_archive_time;

    /**
     * Leaves every object field null and both primitives at 0; callers then fill the object
     * through the setters.
     */
    public ThreadDb() {
    }

    /**
     * Arguments follow the field declaration order one to one. Passing null for a Long, Boolean or
     * String is allowed, but a null wrapper passed for unread_messages or thread_archive_time
     * fails with NullPointerException when it is unboxed.
     */
    public ThreadDb(Long thread_id, Long thread_creator_id, Long thread_updated_time, Boolean read, String type, Long participant_id, String participant_username, String participant_firstname, String participant_lastname, String participant_icon, Long most_recent_message_id, String most_recent_message, Long last_sent_time, int unread_messages, long thread_archive_time) {
        this.thread_id = thread_id;
        this.thread_creator_id = thread_creator_id;
        this.thread_updated_time = thread_updated_time;
        this.read = read;
        this.type = type;
        this.participant_id = participant_id;
        this.participant_username = participant_username;
        this.participant_firstname = participant_firstname;
        this.participant_lastname = participant_lastname;
        this.participant_icon = participant_icon;
        this.most_recent_message_id = most_recent_message_id;
        this.most_recent_message = most_recent_message;
        this.last_sent_time = last_sent_time;
        this.unread_messages = unread_messages;
        this.thread_archive_time = thread_archive_time;
    }

    /**
     * Returns thread_id, which may be null for an object built with the no-argument constructor
     * and not yet given an id.
     */
    public Long getId() {
        return thread_id;
    }

    public void setId(Long thread_id) {
        this.thread_id = thread_id;
    }

    public Long getCreatorId() {
        return thread_creator_id;
    }

    public void setCreatorId(Long thread_creator_id) {
        this.thread_creator_id = thread_creator_id;
    }

    public Long getUpdatedTime() {
        return thread_updated_time;
    }

    public void setUpdatedTime(Long thread_updated_time) {
        this.thread_updated_time = thread_updated_time;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads participant_id, the other member of the thread, not thread_creator_id.
     */
    public Long getUserId() {
        return participant_id;
    }

    public void setUserId(Long participant_id) {
        this.participant_id = participant_id;
    }

    public String getUsername() {
        return participant_username;
    }

    public void setUsername(String participant_username) {
        this.participant_username = participant_username;
    }

    public String getFirstName() {
        return participant_firstname;
    }

    public void setFirstName(String participant_firstname) {
        this.participant_firstname = participant_firstname;
    }

    public String getLastName() {
        return participant_lastname;
    }

    public void setLastName(String participant_lastname) {
        this.participant_lastname = participant_lastname;
    }

    public String getProfilePhotoSmall() {
        return participant_icon;
    }

    public void setProfilePhotoSmall(String participant_icon) {
        this.participant_icon = participant_icon;
    }

    public Long getLastMessageId() {
        return most_recent_message_id;
    }

    public void setLastMessageId(Long most_recent_message_id) {
        this.most_recent_message_id = most_recent_message_id;
    }

    public String getLastMessage() {
        return most_recent_message;
    }

    public void setLastMessage(String most_recent_message) {
        this.most_recent_message = most_recent_message;
    }

    public Long getLastSentTime() {
        return last_sent_time;
    }

    public void setLastSentTime(Long last_sent_time) {
        this.last_sent_time = last_sent_time;
    }

    /**
     * Returns the primitive count directly, so it never returns null; 0 covers both "no unread
     * messages" and "count never set".
     */
    public int getUnreadCount() {
        return unread_messages;
    }

    public void setUnreadCount(int unread_messages) {
        this.unread_messages = unread_messages;
    }

    public long getArchiveTime() {
        return thread_archive_time;
    }

    public void setArchiveTime(long thread_archive_time) {
        this.thread_archive_time = thread_archive_time;
    }
}
