/*
 * Runnable that stamps each post in a list with one timeline key and saves it through
 * PostRepository.savePost with the owner's DAO. It does not detach the saved entities.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.PostDb;

import java.util.ArrayList;
import java.util.Iterator;

final class PostListSaveTask implements Runnable {
    private PostRepository owner;
    private ArrayList posts;
    private String timeLineKey;

    PostListSaveTask(PostRepository owner, ArrayList posts, String key){
        this.owner = owner;
        this.posts = posts;
        this.timeLineKey = key;
    }

    @Override
    public final void run() {
        Iterator iterator = posts.iterator();
        while (iterator.hasNext()) {
            PostDb postObj = (PostDb) iterator.next();
            // The key must be set first because savePost matches stored rows by resource id and
            // timeline id.
            postObj.setTimeline_id(timeLineKey);
            PostRepository.savePost(postObj, owner.postDao, false);
        }
    }
}
