/*
 * Loads a single post for a post view. initStores sets the post repository and a SinglePost
 * timeline id from the post id. A refresh queues a PostFetchTask on a LatestOnlyExecutor. That
 * task reads the post locally, asks the server through fetchData if the post is missing, and hands
 * any post it finds to the listener.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.LatestOnlyExecutor;
import com.melrodex.shots.api.PostService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.ScreenResolver;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.model.TimeLineId;

public final class PostFetchPresenter extends BasePresenter {

    PostRepository postStore = new PostRepository();
    private LatestOnlyExecutor executor = new LatestOnlyExecutor();
    PostListener listener;
    /**
     * PostFetchTask reads and sets this, so the remote request happens at most once per presenter.
     */
    boolean retried = false;
    private long postId;

    public PostFetchPresenter(Context context, long postId) {
        super(context);
        this.postId = postId;
    }

    @Override
    protected final void requestRefresh() {
        executor.execute(new PostFetchTask(this));
    }

    @Override
    protected final void fetchData() {
        // A flow event set from the view's location at attach time wins. Otherwise one is derived
        // from the timeline id, with the post id as the source.
        FlowEvent flowEvent = timeLineId.getFlowEvent();
        if (flowEvent == null) {
            flowEvent = new FlowEvent(ScreenResolver.screenFor(timeLineId),
                    new FlowPostSource(timeLineId.getId()));
        }
        PostService_.create(contextRef.get())
                .loadSinglePost(timeLineId.getId(), false, 0, flowEvent)
                .start();
    }

    @Override
    protected final void initStores() {
        this.postStore = PostRepositoryImpl.getInstance((Context) contextRef.get());
        this.timeLineId = new TimeLineId(postId, TimeLineId.Type.SinglePost);
    }

    @Override
    protected final void setListener(PresenterListener listener) {
        this.listener = (PostListener) listener;
    }

    @Override
    public final void resume() {
        // Do nothing
    }
}
