/*
 * Timeline presenter for the recent timeline. Cards follow the repository's post order unsorted,
 * and fetchData asks TimeLine to load it remotely.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.List;

public final class UpcomingPresenter extends TimelinePresenter {

    public UpcomingPresenter(Context context) {
        super(context);
    }

    @Override
    protected void initStores() {
        // Set before the base init, so attachView's flow-event check sees it.
        this.timeLineId = TimeLineId.RECENT; // static field
        super.initStores();
    }

    @Override
    protected final List<TimeLineCard> loadCards() {
        TimeLine timeLine = store.getTimeLine(timeLineId);
        List<Post> posts = timeLine.getPosts();
        return buildCards(posts, null, null, null, false);
    }

    /**
     * Overrides the base resume, so this screen never requests more pages or toggles loading
     * indicators on resume.
     */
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
        return Screen.UPCOMING;
    }
}
