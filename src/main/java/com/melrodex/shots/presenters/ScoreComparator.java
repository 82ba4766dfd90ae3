package com.melrodex.shots.presenters;

import com.melrodex.shots.model.Post;

import java.util.Comparator;

/**
 * Orders posts by their hot-shots index (score) in ascending order; both arguments must be Posts.
 */
final class ScoreComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Post post1 = (Post) o1;
        Post post2 = (Post) o2;
        int score1 = post1.getDb().getHotShotIndex();
        int score2 = post2.getDb().getHotShotIndex();

        return score1 < score2 ? -1 : score1 == score2 ? 0 : 1;
    }
}
