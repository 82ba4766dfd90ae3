/*
 * Runnable that saves one post through PostRepository.savePost with the owner's DAO. refresh is
 * passed as the detach flag.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.PostDb;

final class PostSaveTask implements Runnable {
    private PostRepository owner;
    private PostDb post;
    private boolean refresh;

    PostSaveTask(PostRepository owner, PostDb post, boolean refresh){
        this.owner = owner;
        this.post = post;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        PostRepository.savePost(post, owner.postDao, refresh);
    }
}
