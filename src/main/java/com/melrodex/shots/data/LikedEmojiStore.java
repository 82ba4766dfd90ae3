/*
 * Contract for reading and writing the emoji a post is liked with, keyed by post id.
 */
package com.melrodex.shots.data;

public interface LikedEmojiStore {
    public void setLikedEmoji(long postId, String emoji);

    public String getLikedEmoji(long postId);
}
