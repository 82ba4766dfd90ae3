/*
 * Event carrying a tapped command's text with the thread and sender ids; the fields are public,
 * mutable and unchecked, so text may be null.
 */
package com.melrodex.shots.events;

/**
 * A chat-bot keyboard key was tapped: its command text goes to the thread as a message.
 */
public class ChatBotCommandEvent {

    public long threadId;
    public long senderId;
    public String text;

    public ChatBotCommandEvent(long threadId, long senderId, String text) {
        this.threadId = threadId;
        this.senderId = senderId;
        this.text = text;
    }
}
