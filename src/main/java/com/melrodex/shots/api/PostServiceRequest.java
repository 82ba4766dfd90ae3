package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;

/**
 * Builds PostService_ requests. Each method names its action, then adds extras under fixed keys
 * such as postId, resourceId and adId.
 */
public final class PostServiceRequest extends org.androidannotations.a.a.e<PostServiceRequest> {
    public PostServiceRequest(Context context) {
        super(context, PostService_.class);
    }

    public final PostServiceRequest loadSinglePost(long j, boolean z, int i, FlowEvent flowEvent) {
        d("loadSinglePost");
        b("postId", j);
        // fromNotification and pushNumber travel with the request so the eventual broadcast can
        // use them. flowInfo may be null.
        a("fromNotification", z);
        a("pushNumber", i);
        a("flowInfo", flowEvent);
        return this;
    }

    public final PostServiceRequest reportInappropriate(long j) {
        d("reportInappropriate");
        b("resourceId", j);
        return this;
    }

    public final PostServiceRequest closeAd(String str) {
        d("closeAd");
        a("adId", str);
        return this;
    }
}
