/*
 * Executor task for PostFetchPresenter. It reads the post from the local repository and, on the
 * first miss only, starts a remote load.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.model.Post;

final class PostFetchTask implements Runnable {

    private PostFetchPresenter presenter;

    PostFetchTask(PostFetchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Post post = presenter.postStore.getPost(presenter.timeLineId.getId());
        if(post == null && !presenter.retried){
            presenter.fetchData();
            presenter.retried=true;
        }

        // A miss delivers nothing. The view hears about the post only when a later run finds it
        // stored.
        if (post != null && presenter.listener != null) {
            presenter.listener.onPostLoaded(post);
        }
    }
}
