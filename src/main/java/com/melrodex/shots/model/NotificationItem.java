/*
 * Serializable record of one received notification. The constructor fills every field, and after
 * that only the id can change, through setId. toString prints the class name, the object's
 * hashCode and every field, for logging.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

public final class NotificationItem implements Serializable {

    private long id;

    private String type;
    private String message;
    private String avatar;
    private long resourceId;
    private long requestUserId;
    private long timeReceived;
    /**
     * Grouping key, held as an int, unlike the long ids.
     */
    private int groupId;

    /**
     * In the parameter list groupId comes second, right after id, although the field is declared
     * last.
     */
    public NotificationItem(final long id, int groupId, final String type, final String message, final String avatar, final long resourceId,
            final long requestUserId, final long timeReceived) {
        this.id = id;
        this.groupId = groupId;
        this.type = type;
        this.message = message;
        this.avatar = avatar;
        this.resourceId = resourceId;
        this.requestUserId = requestUserId;
        this.timeReceived = timeReceived;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public long getRequestUserId() {
        return requestUserId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getTimeReceived() {
        return timeReceived;
    }

    @Override
    public String toString() {
        // The hash shown is the one this class inherits, since it does not override hashCode.
        return getClass().getSimpleName() + "#" + hashCode() + "{id=" + id + ", groutId=" + groupId + ", type=" + type + ", message=" + message + ", avatar="
                + avatar + ", resourceId=" + resourceId + ", requestUserId=" + requestUserId + ", timeReceived=" + timeReceived + "}";
    }
}
