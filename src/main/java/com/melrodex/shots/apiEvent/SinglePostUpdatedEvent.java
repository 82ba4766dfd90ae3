/*
 * Update for a single post identified by postId. The two-argument constructor sets forceRefresh to
 * true, while the one-argument constructor leaves it false.
 */
package com.melrodex.shots.apiEvent;

public class SinglePostUpdatedEvent {
    public long postId;
    public boolean forceRefresh;

    public SinglePostUpdatedEvent(long postId) {
        this.postId = postId;
    }

    public SinglePostUpdatedEvent(long postId, boolean isPendingUpload) {
        this.postId = postId;
        this.forceRefresh = true;
    }
}
