/*
 * Carries one stored chat message as mutable fields: ids for the message, participant, sender and
 * thread, sender profile text, timing values, read and sent flags, details of a shared resource
 * and of attached media, plus an archive time and further flags. Objects are built either with the
 * 36-argument constructor, whose parameters follow field order, or with the no-arg constructor and
 * setters. Getters and setters read and write the fields directly with no checks or derived
 * values, and several accessor names differ from the field they reach.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table MESSAGE_DB: one field per column, in column order.
 */
public class MessageDb {

    /**
     * Boxed Long, so null is possible here and in the other Long fields, while primitive fields
     * such as time or thread_id hold 0, and the booleans false, after the no-arg constructor.
     */
    private Long message_id;
    private Long participant_id;
    private Long sender_id;
    private String sender_username;
    private String sender_firstname;
    private String sender_lastname;
    private String sender_icon;
    private long time;
    private String message;
    private boolean read;
    private boolean sent;
    /**
     * Primitive longs cannot hold null, so a message with no delivery or read time still carries a
     * number, 0 unless set.
     */
    private long delivered_on;
    private long read_on;
    private long thread_id;
    /**
     * The resource_ fields are partly reached under other names: getLocation, getPostUrl,
     * getCaption and getReplyShotUrl map to resource_location, resource_url, resource_caption and
     * resource_react_to_url.
     */
    private Long resource_id;
    private Long resource_user_id;
    private String resource_user_name;
    private String resource_location;
    private String resource_url;
    private String resource_video_url;
    private String resource_caption;
    private String resource_react_to_url;
    /**
     * Boxed, unlike time, so this value can stay null.
     */
    private Long resource_timestamp;
    /**
     * The media_ fields likewise use getTitle, getDescription, getFileSize and getSource for
     * media_title, media_description, media_file_size and media_site_name.
     */
    private String media_id;
    private String media_type;
    private String media_title;
    private String media_description;
    private String media_url;
    private String media_preview_url;
    /**
     * Kept as text, so any arithmetic on the size needs parsing by the caller.
     */
    private String media_file_size;
    private String media_site_name;
    /**
     * Reached via getArchiveTime and setArchiveTime.
     */
    private long thread_archive_time;
    private boolean stopped;
    /**
     * Reached via isNewMessage and setNewMessage.
     */
    private boolean is_new_message;
    private String webident;
    private String first_share_username;

    public MessageDb() {
    }

    /**
     * All 36 values are positional and many neighbours share a type, so swapping two String or
     * long arguments compiles silently and stores data in the wrong field; callers must keep this
     * exact order.
     */
    public MessageDb(Long message_id, Long participant_id, Long sender_id, String sender_username, String sender_firstname, String sender_lastname, String sender_icon, long time, String message, boolean read, boolean sent, long delivered_on, long read_on, long thread_id, Long resource_id, Long resource_user_id, String resource_user_name, String resource_location, String resource_url, String resource_video_url, String resource_caption, String resource_react_to_url, Long resource_timestamp, String media_id, String media_type, String media_title, String media_description, String media_url, String media_preview_url, String media_file_size, String media_site_name, long thread_archive_time, boolean stopped, boolean is_new_message, String webident, String first_share_username) {
        // Each parameter is assigned unchanged; object references such as Strings are stored as
        // given.
        this.message_id = message_id;
        this.participant_id = participant_id;
        this.sender_id = sender_id;
        this.sender_username = sender_username;
        this.sender_firstname = sender_firstname;
        this.sender_lastname = sender_lastname;
        this.sender_icon = sender_icon;
        this.time = time;
        this.message = message;
        this.read = read;
        this.sent = sent;
        this.delivered_on = delivered_on;
        this.read_on = read_on;
        this.thread_id = thread_id;
        this.resource_id = resource_id;
        this.resource_user_id = resource_user_id;
        this.resource_user_name = resource_user_name;
        this.resource_location = resource_location;
        this.resource_url = resource_url;
        this.resource_video_url = resource_video_url;
        this.resource_caption = resource_caption;
        this.resource_react_to_url = resource_react_to_url;
        this.resource_timestamp = resource_timestamp;
        this.media_id = media_id;
        this.media_type = media_type;
        this.media_title = media_title;
        this.media_description = media_description;
        this.media_url = media_url;
        this.media_preview_url = media_preview_url;
        this.media_file_size = media_file_size;
        this.media_site_name = media_site_name;
        this.thread_archive_time = thread_archive_time;
        this.stopped = stopped;
        this.is_new_message = is_new_message;
        this.webident = webident;
        this.first_share_username = first_share_username;
    }

    /**
     * Returns the boxed id as stored, possibly null; unboxing it into a long without a check would
     * throw NullPointerException.
     */
    public Long getMessageId() {
        return message_id;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setMessageId(Long message_id) {
        this.message_id = message_id;
    }

    public Long getParticipantId() {
        return participant_id;
    }

    public void setParticipantId(Long participant_id) {
        this.participant_id = participant_id;
    }

    public Long getSenderId() {
        return sender_id;
    }

    public void setSenderId(Long sender_id) {
        this.sender_id = sender_id;
    }

    public String getSenderUsername() {
        return sender_username;
    }

    public void setSenderUsername(String sender_username) {
        this.sender_username = sender_username;
    }

    public String getSenderFirstname() {
        return sender_firstname;
    }

    public void setSenderFirstname(String sender_firstname) {
        this.sender_firstname = sender_firstname;
    }

    public String getSenderLastname() {
        return sender_lastname;
    }

    public void setSenderLastname(String sender_lastname) {
        this.sender_lastname = sender_lastname;
    }

    public String getSenderIcon() {
        return sender_icon;
    }

    public void setSenderIcon(String sender_icon) {
        this.sender_icon = sender_icon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * read and sent are independent flags; nothing here keeps them consistent with read_on or
     * delivered_on.
     */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public long getDeliveredOn() {
        return delivered_on;
    }

    public void setDeliveredOn(long delivered_on) {
        this.delivered_on = delivered_on;
    }

    public long getReadOn() {
        return read_on;
    }

    public void setReadOn(long read_on) {
        this.read_on = read_on;
    }

    public long getThreadId() {
        return thread_id;
    }

    public void setThreadId(long thread_id) {
        this.thread_id = thread_id;
    }

    /**
     * Returns the boxed resource id, null if never set.
     */
    public Long getResourceId() {
        return resource_id;
    }

    public void setResourceId(Long resource_id) {
        this.resource_id = resource_id;
    }

    public Long getResourceUserId() {
        return resource_user_id;
    }

    public void setResourceUserId(Long resource_user_id) {
        this.resource_user_id = resource_user_id;
    }

    public String getResourceUserName() {
        return resource_user_name;
    }

    public void setResourceUserName(String resource_user_name) {
        this.resource_user_name = resource_user_name;
    }

    /**
     * Reads resource_location; there is no separate location field.
     */
    public String getLocation() {
        return resource_location;
    }

    public void setLocation(String resource_location) {
        this.resource_location = resource_location;
    }

    /**
     * Returns resource_url.
     */
    public String getPostUrl() {
        return resource_url;
    }

    public void setPostUrl(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getResourceVideoUrl() {
        return resource_video_url;
    }

    public void setResourceVideoUrl(String resource_video_url) {
        this.resource_video_url = resource_video_url;
    }

    public String getCaption() {
        return resource_caption;
    }

    public void setCaption(String resource_caption) {
        this.resource_caption = resource_caption;
    }

    /**
     * Returns resource_react_to_url.
     */
    public String getReplyShotUrl() {
        return resource_react_to_url;
    }

    public void setReplyShotUrl(String resource_react_to_url) {
        this.resource_react_to_url = resource_react_to_url;
    }

    /**
     * Returns the boxed timestamp, which may be null; unbox only after a check.
     */
    public Long getResourceTimestamp() {
        return resource_timestamp;
    }

    public void setResourceTimestamp(Long resource_timestamp) {
        this.resource_timestamp = resource_timestamp;
    }

    public String getMediaId() {
        return media_id;
    }

    public void setMediaId(String media_id) {
        this.media_id = media_id;
    }

    /**
     * Returns media_type as free text; no set of allowed values is enforced here.
     */
    public String getMediaType() {
        return media_type;
    }

    public void setMediaType(String media_type) {
        this.media_type = media_type;
    }

    public String getTitle() {
        return media_title;
    }

    public void setTitle(String media_title) {
        this.media_title = media_title;
    }

    public String getDescription() {
        return media_description;
    }

    public void setDescription(String media_description) {
        this.media_description = media_description;
    }

    public String getMediaUrl() {
        return media_url;
    }

    public void setMediaUrl(String media_url) {
        this.media_url = media_url;
    }

    public String getMediaPreviewUrl() {
        return media_preview_url;
    }

    public void setMediaPreviewUrl(String media_preview_url) {
        this.media_preview_url = media_preview_url;
    }

    /**
     * Returns the size string as stored, possibly null; no unit or format is applied.
     */
    public String getFileSize() {
        return media_file_size;
    }

    public void setFileSize(String media_file_size) {
        this.media_file_size = media_file_size;
    }

    /**
     * Returns media_site_name.
     */
    public String getSource() {
        return media_site_name;
    }

    public void setSource(String media_site_name) {
        this.media_site_name = media_site_name;
    }

    /**
     * Returns thread_archive_time, 0 if never set.
     */
    public long getArchiveTime() {
        return thread_archive_time;
    }

    public void setArchiveTime(long thread_archive_time) {
        this.thread_archive_time = thread_archive_time;
    }

    /**
     * stopped is false by default and changes only through setStopped or the constructor.
     */
    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isNewMessage() {
        return is_new_message;
    }

    /**
     * Writes is_new_message; the setter name drops the is_ prefix.
     */
    public void setNewMessage(boolean is_new_message) {
        this.is_new_message = is_new_message;
    }

    public String getWebident() {
        return webident;
    }

    public void setWebident(String webident) {
        this.webident = webident;
    }

    /**
     * Returns first_share_username, null unless set.
     */
    public String getFirstShareUsername() {
        return first_share_username;
    }

    public void setFirstShareUsername(String first_share_username) {
        this.first_share_username = first_share_username;
    }
}
