/*
 * Event naming one long-pressed message by id, with four public flags for its option dialog.
 */
package com.melrodex.shots.events;

/**
 * A chat message was long-pressed; the flags choose which options its dialog offers.
 */
public class ChatMessageSelectedEvent {

    public long messageId;
    public boolean isDeletable;
    public boolean isOwn;
    public boolean isForwardable;
    public boolean isCopyable;

    /**
     * The four booleans come in the order deletable, own, forwardable, copyable; swapping two of
     * them still compiles but offers the wrong options.
     */
    public ChatMessageSelectedEvent(long messageId, boolean isDeletable, boolean isOwn,
            boolean isForwardable, boolean isCopyable) {
        this.messageId = messageId;
        this.isDeletable = isDeletable;
        this.isOwn = isOwn;
        this.isForwardable = isForwardable;
        this.isCopyable = isCopyable;
    }
}
