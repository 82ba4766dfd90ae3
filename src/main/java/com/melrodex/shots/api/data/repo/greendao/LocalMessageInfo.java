/*
 * Holds one message's id with a file path and preview text; only the id has a setter, so path and
 * preview are fixed once constructed.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class LocalMessageInfo {
    private String filePath;
    private long messageId;
    private String preview;

    public LocalMessageInfo() {
    }

    /**
     * Arguments put the id first, not in field declaration order.
     */
    public LocalMessageInfo(long messageId, String filePath, String preview) {
        this.messageId = messageId;
        this.filePath = filePath;
        this.preview = preview;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    public final void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getPreview() {
        return this.preview;
    }
}
