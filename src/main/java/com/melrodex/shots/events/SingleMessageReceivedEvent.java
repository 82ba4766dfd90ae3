/*
 * Immutable event naming a thread, a sender and a message; all three ids are final and set once.
 */
package com.melrodex.shots.events;

/**
 * Posted by the chat socket for each message that arrives or is deleted in a thread. A deletion
 * carries sender 0.
 */
public class SingleMessageReceivedEvent {
    public final long threadId;
    /**
     * Check this for 0 before treating the event as a new message.
     */
    public final long senderId;
    public final long messageId;

    public SingleMessageReceivedEvent(long threadId, long senderId, long messageId) {
        this.threadId = threadId;
        this.senderId = senderId;
        this.messageId = messageId;
    }
}
