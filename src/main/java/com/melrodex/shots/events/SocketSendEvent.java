/*
 * Public fields describing one socket send; all of them start at 0.
 */
package com.melrodex.shots.events;

public class SocketSendEvent {
    public int opcode;
    public int flags;
    public long requestId;
    public long sentAt;
    public long receivedAt;
    public long size;
}
