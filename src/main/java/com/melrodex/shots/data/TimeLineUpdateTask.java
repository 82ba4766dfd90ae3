/*
 * Runnable that replaceTimeLine runs in a database transaction. It drops the timeline from memory
 * and storage, then applies the new posts. reload is passed on as forceRefresh and fromNetwork as
 * showLoader.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.model.TimeLineId;

import java.util.ArrayList;

final class TimeLineUpdateTask implements Runnable {
    private PostRepository owner;
    private TimeLineId timeLineId;
    private TimeLineId previousTimeLineId;
    private ArrayList posts;
    private boolean reload;
    private boolean fromNetwork;
    private String cacheKey;

    TimeLineUpdateTask(PostRepository owner, TimeLineId timeLineId, TimeLineId previousTimeLineId, ArrayList posts, boolean reload, boolean fromNetwork, String cacheKey){
        this.owner = owner;
        this.timeLineId = timeLineId;
        this.previousTimeLineId = previousTimeLineId;
        this.posts = posts;
        this.reload = reload;
        this.fromNetwork = fromNetwork;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        // Must come first: when no previous id is given, a forced refresh would otherwise merge
        // with the timeline being replaced.
        owner.deleteTimeLine(timeLineId);
        owner.applyNetworkTimeLine(timeLineId, previousTimeLineId, posts, reload, fromNetwork);
    }
}
