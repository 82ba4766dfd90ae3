/*
 * Builds intents for LikeService_ whose action names differ from the method names. loadLikersList
 * carries user, resource and cursor. uploadLikeEmoji carries the like flag, post id, emoji and
 * flow event, the last under "flowInfo".
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;

public final class LikeServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<LikeServiceBuilder> {

    public LikeServiceBuilder(Context context) {
        super(context, LikeService_.class);
    }

    public final LikeServiceBuilder loadLikersList(long userId, long resourceId, int cursor) {
        super.action("loadLikersList");
        super.extra("userId", userId);
        super.extra("resourceId", resourceId);
        super.extra("cursor", cursor);
        return this;
    }

    public final LikeServiceBuilder setLike(boolean isLiked, long postId, String emoji, FlowEvent flowEvent) {
        super.action("uploadLikeEmoji");
        super.extra("isLiked", isLiked);
        super.extra("postId", postId);
        super.extra("emoji", emoji);
        super.extra("flowInfo", flowEvent);
        return this;
    }
}
