/*
 * Converts a home feed page into local rows: a PostDb for each resource item, an AdDb for each ad
 * item, and one BuddyDb for each distinct user seen. The three lists are built in a single pass
 * over items on the first getDbModelsContainer call and cached in a container.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.PostDb;

import java.util.ArrayList;
import java.util.HashSet;

public class HomeFeedResponse extends ShotsServerResponse {

    private HomeFeedResponseDBModelsContainer dbModelsContainer;

    public GeneralUser user;
    public ArrayList<ResourceItem> items;

    public HomeFeedResponseDBModelsContainer getDbModelsContainer() {
        if (dbModelsContainer == null) {
            dbModelsContainer = getDBModelsContainer();
        }

        return dbModelsContainer;
    }

    private HomeFeedResponseDBModelsContainer getDBModelsContainer() {
        ArrayList<PostDb> postDbs = new ArrayList<>();
        ArrayList<AdDb> adDbs = new ArrayList<>();
        ArrayList<BuddyDb> buddyDbs = new ArrayList<>();

        // Tracks buddy ids already added so a user appearing on several items is stored once; two
        // posts and an ad all by user 42 yield one BuddyDb.
        HashSet<Long> ids = new HashSet<>();

        for (ResourceItem item : items) {
            // An item with a resource is treated as a post even if it also has an ad; items with
            // neither are skipped.
            if (item.resource != null) {
                GeneralUser user = item.user;

                if (user != null) {
                    BuddyDb buddyDb = user.getBuddyDb();
                    if (buddyDb != null && !ids.contains(buddyDb.getId())) {
                        buddyDbs.add(user.getBuddyDb());
                        ids.add(user.getBuddyDb().getId());
                    }
                }

                PostDb postDb = item.resource.getPostDb(user, item.react_to);
                postDb.setTimestamp(item.time);
                postDbs.add(postDb);
            } else if (item.ad != null) {
                GeneralUser user = item.ad.panel != null ? item.ad.panel.user : null;

                if (user != null) {
                    BuddyDb buddyDb = user.getBuddyDb();
                    if (buddyDb != null && !ids.contains(buddyDb.getId())) {
                        buddyDbs.add(user.getBuddyDb());
                        ids.add(user.getBuddyDb().getId());
                    }
                }

                // getAdDb returns its cached instance, so the feed time set here lands on the same
                // object added to the list.
                item.ad.getAdDb().setFeedTime(item.time);
                adDbs.add(item.ad.getAdDb());
            }
        }

        return new HomeFeedResponseDBModelsContainer(this, postDbs, adDbs, buddyDbs);
    }

    /**
     * True when the feed's user is private.
     */
    public boolean isPrivate() {
        return user != null && user.privacy;
    }

    public boolean hasFeedItems() {
        return items != null && !items.isEmpty();
    }
}
