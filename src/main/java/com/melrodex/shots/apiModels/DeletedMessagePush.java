/*
 * Push payload naming a deleted message in a thread, with an unread message count.
 */
package com.melrodex.shots.apiModels;

public class DeletedMessagePush {

    public long thread_id;
    public int messages_unread;
    public long message_id;

}
