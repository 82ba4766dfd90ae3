package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.PostDb;

import java.util.List;

/**
 * Copies each post's reaction into the LikeRepository under its resource id, one upsert per post
 * in list order; elements are cast to PostDb as they are read, so any other type throws
 * ClassCastException.
 */
final class PostCacheWriter implements Runnable {
    private LikeRepository cache;
    private List posts;

    PostCacheWriter(LikeRepository likeRepository, List list) {
        this.cache = likeRepository;
        this.posts = list;
    }

    @Override
    public final void run() {
        for (PostDb postDb : (List<PostDb>) this.posts) {
            this.cache.upsertLikedEmoji(postDb.getResource_id(), postDb.getReaction());
        }
    }
}
