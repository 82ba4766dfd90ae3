/*
 * Builds intents that start MediaService_ through the androidannotations service intent builder.
 * Each setter sets the intent action naming the operation, puts its arguments as extras and
 * returns the builder for chaining. Chaining two setters keeps only the last action, while the
 * extras of both stay on the intent.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;

public final class MediaServiceRequest extends
        org.androidannotations.api.builder.ServiceIntentBuilder<MediaServiceRequest> {

    public MediaServiceRequest(Context context) {
        super(context, MediaService_.class);
    }

    public final MediaServiceRequest uploadLink(UploadingLink link, FlowEvent flowInfo) {
        action("uploadLink");
        super.extra("link", link);
        super.extra("flowInfo", flowInfo);
        return this;
    }

    public final MediaServiceRequest setRemovePostId(long resourceId) {
        action("removePost");
        super.extra("resourceId", resourceId);
        return this;
    }

    public final MediaServiceRequest setFile(UploadFile file) {
        action("upload");
        super.extra("file", file);
        return this;
    }

    /**
     * Uses the same resourceId extra key as setRemovePostId; the link id goes under the mediaId
     * key.
     */
    public final MediaServiceRequest setClickLink(long resourceId, String linkId) {
        action("clickLink");
        super.extra("resourceId", resourceId);
        super.extra("mediaId", linkId);
        return this;
    }

    public final MediaServiceRequest setPost(UploadFile post) {
        action("updatePost");
        super.extra("post", post);
        return this;
    }
}
