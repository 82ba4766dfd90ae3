/*
 * Reports a link upload error, holding the URL given to the constructor.
 */
package com.melrodex.shots.apiEvent;

public class LinkUploadingErrorEvent {
    private String url;

    public final String getUrl() {
        return this.url;
    }

    public LinkUploadingErrorEvent(String url) {
        this.url = url;
    }
}
