/*
 * Holds one notification row as plain mutable state that NotificationDbDao fills and reads. Every
 * field is a boxed type or String, so each can be null, and each has a final getter and setter
 * with no logic beyond assignment.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class NotificationDb {

    /**
     * Null until a row id is known; NotificationDbDao.updateKeyAfterInsert sets it to the row id
     * after an insert, and NotificationDbDao.getKey returns it.
     */
    private Long id;
    private Integer notificationGroupId;
    private String notificationType;
    private String message;
    private String avatar;
    private Long resourceId;
    private Long userRequestId;
    private Long messageRecipientId;
    private Long timeReceived;

    /**
     * Leaves every field null, which NotificationDbDao.bindValues stores as SQL NULL.
     */
    public NotificationDb() {
    }

    /**
     * Parameters follow the NOTIFICATION_DB column order, which is how
     * NotificationDbDao.readEntity calls it; the four Long parameters after resourceId share a
     * type, so swapped arguments still compile.
     */
    public NotificationDb(Long id, Integer notificationGroupId, String notificationType, String message, String avatar, Long resourceId, Long userRequestId, Long messageRecipientId, Long timeReceived) {
        this.id = id;
        this.notificationGroupId = notificationGroupId;
        this.notificationType = notificationType;
        this.message = message;
        this.avatar = avatar;
        this.resourceId = resourceId;
        this.userRequestId = userRequestId;
        this.messageRecipientId = messageRecipientId;
        this.timeReceived = timeReceived;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final Integer getNotificationGroupId() {
        return notificationGroupId;
    }

    public final void setNotificationGroupId(Integer notificationGroupId) {
        this.notificationGroupId = notificationGroupId;
    }

    public final String getNotificationType() {
        return notificationType;
    }

    public final void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final Long getResourceId() {
        return resourceId;
    }

    public final void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public final Long getUserRequestId() {
        return userRequestId;
    }

    public final void setUserRequestId(Long userRequestId) {
        this.userRequestId = userRequestId;
    }

    public final Long getMessageRecipientId() {
        return messageRecipientId;
    }

    public final void setMessageRecipientId(Long messageRecipientId) {
        this.messageRecipientId = messageRecipientId;
    }

    public final Long getTimeReceived() {
        return timeReceived;
    }

    public final void setTimeReceived(Long timeReceived) {
        this.timeReceived = timeReceived;
    }

}
