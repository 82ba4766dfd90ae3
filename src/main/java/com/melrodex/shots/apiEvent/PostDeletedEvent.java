/*
 * Announces a deleted post through its id, held in a public field.
 */
package com.melrodex.shots.apiEvent;

public class PostDeletedEvent {
    public long postId;

    public PostDeletedEvent(long postId) {
        this.postId = postId;
    }
}
