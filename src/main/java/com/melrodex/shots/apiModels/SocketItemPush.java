/*
 * Decodes one socket push into typed parts; readers branch on whichever field is non-null, since a
 * frame fills only one part.
 */
package com.melrodex.shots.apiModels;

/**
 * One frame pushed by the chat socket. A frame carries one of these parts; the others are null.
 * timeline comes with counters and names the newest timeline resource.
 */
public class SocketItemPush {

    public MessageItem message_item;
    public EventItem event;
    public CommandResponse command_response;
    public DeletedMessagePush deleted_message_item;
    public BadgeCount counters;
    public ResourceItem timeline;
}
