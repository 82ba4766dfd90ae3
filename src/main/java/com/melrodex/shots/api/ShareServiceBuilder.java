package com.melrodex.shots.api;

import android.content.Context;

public final class ShareServiceBuilder extends org.androidannotations.a.a.e<ShareServiceBuilder> {

    public ShareServiceBuilder(Context context) {
        super(context, ShareService_.class);
    }

    /**
     * Arguments map to ShareService.share in order: postId to resourceId, type to statusType,
     * description to caption, shareType to type.
     */
    public final ShareServiceBuilder share(long postId, String type, String description,
                                           int shareType) {
        d("share");
        super.b("postId", postId);
        super.a("type", type);
        super.a("description", description);
        super.a("share_type", shareType);
        return this;
    }
}
