package com.melrodex.shots.apiEvent;

/**
 * The push notification settings that the server returned, or only the failure when the call
 * did not succeed.
 */
public class PushNotificationAPIEvent {
    private boolean success;
    private String tag;
    private int push;
    private int chatAlert;
    private int chatUserTyping;
    private String likesMode;
    private String newFriendsMode;

    public PushNotificationAPIEvent() {
    }

    public PushNotificationAPIEvent(int push, int chatAlert, int chatUserTyping, String likesMode, String newFriendsMode) {
        this.push = push;
        this.chatAlert = chatAlert;
        this.chatUserTyping = chatUserTyping;
        this.likesMode = likesMode;
        this.newFriendsMode = newFriendsMode;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final boolean isSuccessful() {
        return success;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final int getPushSetting() {
        return push;
    }

    public final int getChatAlertSetting() {
        return chatAlert;
    }

    public final int getChatUserTypingSetting() {
        return chatUserTyping;
    }

    public final String getLikesModeSetting() {
        return likesMode;
    }

    public final String getNewFriendsModeSetting() {
        return newFriendsMode;
    }
}
