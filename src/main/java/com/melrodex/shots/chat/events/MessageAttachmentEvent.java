/*
 * Bundles a Uri with a showPreview flag in public, mutable fields that the constructor sets.
 */
package com.melrodex.shots.chat.events;

import android.net.Uri;

public class MessageAttachmentEvent {

    public Uri uri;
    public boolean showPreview;

    public MessageAttachmentEvent(Uri uri, boolean showPreview) {
        this.uri = uri;
        this.showPreview = showPreview;
    }
}
