/*
 * Timeline presenter for a single post. Its timeline id is a SinglePost id built from the post id.
 * loadCards shows the post as one card when the repository holds it in that timeline, and
 * fetchData asks PostService to load it.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.PostService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.ScreenResolver;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.ArrayList;
import java.util.List;

public final class SinglePostPresenter extends TimelinePresenter {

    private long postId;

    public SinglePostPresenter(Context context, long postId) {
        super(context);
        this.postId = postId;
    }

    @Override
    protected final void initStores() {
        // The base sets the post repository. The id is set afterwards, still before attachView's
        // flow-event check.
        super.initStores();
        this.timeLineId = new TimeLineId(postId, TimeLineId.Type.SinglePost);
    }

    @Override
    protected final List<TimeLineCard> loadCards() {
        List<TimeLineCard> items = new ArrayList<>();
        Post post = store.getPostInTimeLine(timeLineId.getId(), timeLineId);
        // An absent post gives an empty list, not a placeholder card.
        if (post != null) {
            items.add(new TimeLineCard(post,
                    new FlowEvent(Screen.SINGLE_POST, new ChatFlowArgs(post.getOwnerId()))));
        }
        return items;
    }

    @Override
    protected final void fetchData() {
        // A flow event from attach time wins. Otherwise one is derived from the timeline id, with
        // the post id as the source.
        FlowEvent flowEvent = timeLineId.getFlowEvent();
        if (flowEvent == null) {
            flowEvent = new FlowEvent(ScreenResolver.screenFor(timeLineId), new FlowPostSource(timeLineId.getId()));
        }
        PostService_.create(contextRef.get())
                .loadSinglePost(timeLineId.getId(), false, 0, flowEvent)
        .start();
    }

    @Override
    protected Screen getScreen() {
        return Screen.SINGLE_POST;
    }
}
