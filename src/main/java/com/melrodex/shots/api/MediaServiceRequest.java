package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;

/**
 * Intent builder for MediaService_. Each setter names one operation ("upload", "removePost", ...)
 * and attaches that operation's values. Calling two setters puts both sets of values on one
 * request.
 */
public final class MediaServiceRequest extends
        org.androidannotations.a.a.e<MediaServiceRequest> {

    public MediaServiceRequest(Context context) {
        super(context, MediaService_.class);
    }

    public final MediaServiceRequest setLinkAndFlow(UploadingLink link, FlowEvent flowInfo) {
        d("uploadLink");
        super.a("link", link);
        super.a("flowInfo", flowInfo);
        return this;
    }

    public final MediaServiceRequest setRemovePostId(long resourceId) {
        d("removePost");
        super.b("resourceId", resourceId);
        return this;
    }

    public final MediaServiceRequest setFile(UploadFile file) {
        d("upload");
        super.a("file", file);
        return this;
    }

    public final MediaServiceRequest setClickLink(long resourceId, String linkId) {
        d("clickLink");
        super.b("resourceId", resourceId);
        // The link id is stored under the key "mediaId".
        super.a("mediaId", linkId);
        return this;
    }

    public final MediaServiceRequest setPost(UploadFile post) {
        d("updatePost");
        super.a("post", post);
        return this;
    }
}
