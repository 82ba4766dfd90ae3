/*
 * Wraps the single MessageItem returned after a message is sent. Callers convert it with
 * MessageItem's own methods.
 */
package com.melrodex.shots.apiModels;

/**
 * The reply to sending one message: the message as the server stored it.
 */
public class MessagingItemResponse extends ShotsServerResponse {

    public MessageItem message_item;
}
