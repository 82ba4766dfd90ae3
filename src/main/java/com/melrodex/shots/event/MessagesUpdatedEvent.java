/*
 * Names a message thread and its last message id; both constructors set threadId and lastMessageId
 * the same way.
 */
package com.melrodex.shots.event;

public class MessagesUpdatedEvent {
	public long threadId;
	public long lastMessageId;

	public MessagesUpdatedEvent(long threadId, long lastMessageId) {
		this.threadId = threadId;
		this.lastMessageId = lastMessageId;
	}

    public MessagesUpdatedEvent(long threadId, long lastMessageId, boolean s) {
		this.threadId = threadId;
		this.lastMessageId = lastMessageId;
	}
}
