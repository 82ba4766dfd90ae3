/*
 * Runnable queued by deleteUserTimeLine. It removes a user's timeline, built from user id and key,
 * from memory and storage, then deletes every stored post with that user id.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.model.TimeLineId;

final class UserTimeLineClearTask implements Runnable {
    private PostRepository owner;
    private long userId;
    private String timeLineKey;

    UserTimeLineClearTask(PostRepository owner, long userId, String key){
        this.owner = owner;
        this.userId = userId;
        this.timeLineKey = key;
    }

    @Override
    public final void run() {
        TimeLineId keyTimeLineId = new TimeLineId(userId, timeLineKey, TimeLineId.Type.User);
        owner.deleteTimeLine(keyTimeLineId);
        owner.deleteByUserId(userId);
    }
}
