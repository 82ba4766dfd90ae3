/*
 * Server reply that carries one MediaObject, returned as is by getMediaObject.
 */
package com.melrodex.shots.apiModels;

public class LinkInfoResponse extends ShotsServerResponse {

    public MediaObject media_object;

    public MediaObject getMediaObject() {
        return media_object;
    }

}
