/*
 * Timeline presenter for the hot-shots timeline. Posts are sorted by ascending hot-shot index and
 * turned into cards without the natural card sort, so the score order is kept.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class TrendingPresenter extends TimelinePresenter {

    private static final Comparator<Post> scoreComparator = new ScoreComparator();

    public TrendingPresenter(Context context) {
        super(context);
    }

    @Override
    protected void initStores() {
        // Set before the base init, so attachView's flow-event check sees it.
        this.timeLineId = TimeLineId.HOT_SHOTS; // static field
        super.initStores();
    }

    @Override
    protected final List<TimeLineCard> loadCards() {
        TimeLine timeLine = store.getTimeLine(timeLineId);
        List<Post> posts = timeLine.getPosts();
        // Sorts the list returned by getPosts in place.
        Collections.sort(posts, scoreComparator);
        return buildCards(posts, null, null, null, false);
    }

    @Override
    public final void resume() {
        // Do nothing
    }

    @Override
    protected final void fetchData() {
        TimeLine.requestLoad(timeLineId, contextRef.get());
    }

    @Override
    protected Screen getScreen() {
        return Screen.TRENDING;
    }
}
