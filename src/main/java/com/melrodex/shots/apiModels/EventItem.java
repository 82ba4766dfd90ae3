/*
 * Plain data holder for a thread event: message, name, timestamp and sender id.
 */
package com.melrodex.shots.apiModels;

public class EventItem {

    public long thread_id;
    public long message_id;
    public String name;
    public long ts;
    public long sender;

}
