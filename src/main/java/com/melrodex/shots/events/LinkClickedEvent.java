/*
 * Carries a clicked link's id and URL in public fields set at construction.
 */
package com.melrodex.shots.events;

public class LinkClickedEvent {
    public long linkId;
    public String url;

    public LinkClickedEvent(long tag, String fileUrl, boolean isAttachment) {
        linkId = tag;
        url = fileUrl;
    }
}
