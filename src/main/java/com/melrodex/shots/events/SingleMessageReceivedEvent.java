package com.melrodex.shots.events;

/**
 * One chat message that arrived over the socket.
 */
public class SingleMessageReceivedEvent {
    public final long threadId;
    public final long senderId;
    public final long messageId;

    public SingleMessageReceivedEvent(long threadId, long senderId, long messageId) {
        this.threadId = threadId;
        this.senderId = senderId;
        this.messageId = messageId;
    }
}
