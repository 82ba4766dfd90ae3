package com.melrodex.shots.apiModels;

/**
 * Response for link upload
 */
public class UploadLinkResponse extends ShotsServerResponse {
    /**
     * Both parts of the upload result come back together. Either may be null.
     */
    public PostResource resource;
    public GeneralUser user;
}
