/*
 * Runnable queued on PostRepository's single-thread executor. It saves a timeline's posts through
 * saveTimeLinePosts after the old rows were deleted.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.model.TimeLineId;

import java.util.ArrayList;

final class TimeLineSaveTask implements Runnable {
    private PostRepository owner;
    private TimeLineId timeLineId;
    private ArrayList posts;

    TimeLineSaveTask(PostRepository owner, TimeLineId timeLineId, ArrayList posts){
        this.owner = owner;
        this.timeLineId = timeLineId;
        this.posts = posts;
    }

    @Override
    public final void run() {
        owner.saveTimeLinePosts(timeLineId, posts);
    }
}
