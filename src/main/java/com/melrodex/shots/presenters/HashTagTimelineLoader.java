/*
 * Card-based timeline for one hashtag. initStores sets timeLineId to a Tag-type id for the given
 * tag, fetchData asks TimeLine to load that id, and loadCards builds cards from the stored
 * timeline's posts with no ads or uploads.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.List;

public final class HashTagTimelineLoader extends TimelinePresenter
{
    private String tag;


    public HashTagTimelineLoader(Context context, String tag)
    {
        super(context);

        this.tag = tag;
    }


    @Override
    protected final void initStores()
    {
        // Placed before super.initStores, so timeLineId is already set when the parent's setup
        // runs.
        timeLineId = new TimeLineId(tag, TimeLineId.Type.Tag);

        super.initStores();
    }


    @Override
    protected final List<TimeLineCard> loadCards()
    {
        final TimeLine timeline = store.getTimeLine(timeLineId);
        final List<Post> posts = timeline.getPosts();

        return buildCardsFor(timeLineId, posts, null, null, null);
    }


    @Override
    protected final void fetchData()
    {
        TimeLine.requestLoad(timeLineId, contextRef.get());
    }


    @Override
    protected final Screen getScreen()
    {
        return Screen.HASH_TAG;
    }
}
