/*
 * Converts the server's badge counters into BadgeDb rows, one for each counter that is present,
 * tagged with its category constant. Counts stay strings as received.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BadgeDb;

import java.util.ArrayList;
import java.util.List;

public class BadgeCount {

    public static final String FRIENDS = "friends";
    public static final String MESSAGES = "messages";
    public static final String NEWS = "news";
    public static final String TIMELINE = "timeline";

    public String friends;
    public String messages;
    public String news;
    public String timeline;

    private List<BadgeDb> badgeDbs;

    /**
     * The list is rebuilt whenever it is empty, so when every counter is null each call builds a
     * new empty list again.
     */
    public List<BadgeDb> getBadgeDbs() {
        if (badgeDbs == null || badgeDbs.isEmpty()) {
            badgeDbs = getBadgeDbsFromApiModel();
        }

        return badgeDbs;
    }

    private List<BadgeDb> getBadgeDbsFromApiModel() {
        List<BadgeDb> badgeDbs = new ArrayList<>();

        // Example: friends "3", news "1" and the others null yield two rows, FRIENDS with "3" then
        // NEWS with "1"; row order follows these checks.
        if (friends != null) {
            BadgeDb badgeDb = new BadgeDb();
            badgeDb.setCategory(FRIENDS);
            badgeDb.setCount(friends);
            badgeDbs.add(badgeDb);
        }

        if (messages != null) {
            BadgeDb badgeDb = new BadgeDb();
            badgeDb.setCategory(MESSAGES);
            badgeDb.setCount(messages);
            badgeDbs.add(badgeDb);
        }

        if (news != null) {
            BadgeDb badgeDb = new BadgeDb();
            badgeDb.setCategory(NEWS);
            badgeDb.setCount(news);
            badgeDbs.add(badgeDb);
        }

        if (timeline != null) {
            BadgeDb badgeDb = new BadgeDb();
            badgeDb.setCategory(TIMELINE);
            badgeDb.setCount(timeline);
            badgeDbs.add(badgeDb);
        }

        return badgeDbs;
    }
}
