/*
 * Enum singleton: the synchronized overload builds the Picasso only when none exists yet. The
 * first call's context and cache are the ones used, and every later call returns that same
 * instance and ignores its arguments.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * Holds the one Picasso instance that both image loaders share, built on the application context
 * with a memory cache of a quarter of the heap unless a cache is given.
 */
enum PicassoBigCache {
    INSTANCE;

    private Picasso picasso;

    final Picasso getPicassoBigCache(final Context context) {
        // Example: a 256 MB heap limit gives a 64 MB cap.
        return getPicassoBigCache(context, new LruCache((int) (Runtime.getRuntime().maxMemory() / 4)));
    }

    final synchronized Picasso getPicassoBigCache(final Context context, final LruCache cache) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).memoryCache(cache).build();
        }
        return picasso;
    }
}
