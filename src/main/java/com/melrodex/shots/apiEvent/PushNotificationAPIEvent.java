/*
 * Carries the user's push settings as values that cannot be changed after construction. The
 * five-argument constructor fills them, and the final getters only read them, since there are no
 * setters. The no-argument constructor leaves the three ints at 0 and both mode strings null.
 */
package com.melrodex.shots.apiEvent;

/**
 * The push settings the backend holds for the user, posted after reading or changing them. A
 * failed call carries only its tag.
 */
public class PushNotificationAPIEvent extends ApiCallEvent {
    private int push;
    private int chatAlert;
    private int chatUserTyping;
    private String likesMode;
    private String newFriendsMode;

    public PushNotificationAPIEvent() {
    }

    /**
     * The order is push, chatAlert, chatUserTyping, then the two mode strings. Swapping the int
     * arguments is not caught by the compiler.
     */
    public PushNotificationAPIEvent(int push, int chatAlert, int chatUserTyping, String likesMode, String newFriendsMode) {
        this.push = push;
        this.chatAlert = chatAlert;
        this.chatUserTyping = chatUserTyping;
        this.likesMode = likesMode;
        this.newFriendsMode = newFriendsMode;
    }

    public final int getPush() {
        return push;
    }

    public final int getChatAlert() {
        return chatAlert;
    }

    public final int getChatUserTyping() {
        return chatUserTyping;
    }

    public final String getLikesMode() {
        return likesMode;
    }

    public final String getNewFriendsMode() {
        return newFriendsMode;
    }
}
