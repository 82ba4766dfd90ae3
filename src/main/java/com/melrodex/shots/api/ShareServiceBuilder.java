/*
 * Builds an intent that starts the generated ShareService_ with the share action. The resource id,
 * share type string, description and numeric share type travel as extras under postId, type,
 * description and share_type.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class ShareServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<ShareServiceBuilder> {

    public ShareServiceBuilder(Context context) {
        super(context, ShareService_.class);
    }

    public final ShareServiceBuilder share(long postId, String type, String description,
                                           int shareType) {
        action("share");
        super.extra("postId", postId);
        super.extra("type", type);
        super.extra("description", description);
        super.extra("share_type", shareType);
        return this;
    }
}
