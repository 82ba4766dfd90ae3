/*
 * Builds a PostImagePrefetcher for a context and wires in the current-user repository and
 * ImageCache singletons. The constructor is private, so instances come only from create.
 */
package com.melrodex.shots;

import android.content.Context;

import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class ContextPostImagePrefetcher extends PostImagePrefetcher {

    private Context context2;

    private ContextPostImagePrefetcher(Context context) {
        super(context);
        this.context2 = context;
        // addPosts passes userStore to every Post and calls imageLoader.enqueue, so both fields
        // must be set here before the first addPosts call.
        this.userStore = SingletonCurrentUserRepository.getInstance(context2);
        this.imageLoader = ImageCache.getInstance(context2);
    }

    public static ContextPostImagePrefetcher create(Context context) {
        return new ContextPostImagePrefetcher(context);
    }

}
