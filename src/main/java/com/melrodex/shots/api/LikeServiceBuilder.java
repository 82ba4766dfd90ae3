package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;

/**
 * Method and parameter names are passed as plain strings, so renaming them in the service needs a
 * matching change here. The FlowEvent goes under flowInfo.
 */
public final class LikeServiceBuilder extends org.androidannotations.a.a.e<LikeServiceBuilder> {

    public LikeServiceBuilder(Context context) {
        super(context, LikeService_.class);
    }

    public final LikeServiceBuilder loadLikersList(long userId, long resourceId, int cursor) {
        super.d("loadLikersList");
        super.b("userId", userId);
        super.b("resourceId", resourceId);
        super.a("cursor", 0);
        return this;
    }

    public final LikeServiceBuilder uploadLikeEmoji(boolean isLiked, long postId, String emoji, FlowEvent flowEvent) {
        super.d("uploadLikeEmoji");
        super.a("isLiked", isLiked);
        super.b("postId", postId);
        super.a("emoji", emoji);
        super.a("flowInfo", flowEvent);
        return this;
    }
}
