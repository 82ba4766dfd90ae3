/*
 * Orders posts by descending post id.
 */
package com.melrodex.shots.model;

import java.util.Comparator;

final class PostDescComparator implements Comparator {
    @Override
    public int compare(/* newer first */ Object o1, Object o2) {
        Post p1 = (Post) o1;
        Post p2 = (Post) o2;

        // Uses the sign of the long difference, because casting it to int could drop high bits.
        // Ids 10 and 12 give 2, which returns 1, so 12 sorts first.
        long diff = p2.getPostId() - p1.getPostId();
        return diff == 0 ? 0 : (diff > 0 ? 1 : -1);
    }
}
