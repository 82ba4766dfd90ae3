/*
 * Builds intents for PostService_. Each method sets one action ("loadSinglePost",
 * "reportInappropriate" or "closeAd") with its extras and returns the builder for chaining.
 * loadSinglePost also carries postId, fromNotification, pushNumber, and a FlowEvent under
 * "flowInfo".
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;

public final class PostServiceRequest extends org.androidannotations.api.builder.ServiceIntentBuilder<PostServiceRequest> {
    public PostServiceRequest(Context context) {
        super(context, PostService_.class);
    }

    public final PostServiceRequest loadSinglePost(long j, boolean z, int i, FlowEvent flowEvent) {
        action("loadSinglePost");
        extra("postId", j);
        extra("fromNotification", z);
        extra("pushNumber", i);
        extra("flowInfo", flowEvent);
        return this;
    }

    public final PostServiceRequest reportInappropriate(long j) {
        action("reportInappropriate");
        extra("resourceId", j);
        return this;
    }

    public final PostServiceRequest closeAd(String str) {
        action("closeAd");
        extra("adId", str);
        return this;
    }
}
