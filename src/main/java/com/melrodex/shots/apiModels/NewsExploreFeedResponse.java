/*
 * Converts a news page into three lists of rows. getMyNewsDbs maps every item, getMyReplyNewsDbs
 * reshapes those into reply rows, and getBuddyDbs collects the distinct users. None of them
 * filters by type or subtype, so the caller decides which list to save. A null items list gives an
 * empty list from all three.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.MyNewsDb;
import com.melrodex.shots.api.data.repo.greendao.MyReplyNewsDb;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A page of news: what other users did to the current user or their posts (a like, a reply, a
 * follow). Each item becomes a news row, or a reply-news row for the "reply" filter, and its user
 * a buddy.
 */
public class NewsExploreFeedResponse extends ShotsServerResponse {

    public ArrayList<NewsItem> items;

    /**
     * type is post, profile or link; subtype like, reply or comment (MyNewsItem's names).
     */
    public static class NewsItem {
        public long time;
        public String type;
        public String subtype;
        public GeneralUser user;
        public PostResource resource;
    }

    public ArrayList<MyNewsDb> getMyNewsDbs() {
        ArrayList<MyNewsDb> newsDbs = new ArrayList<>();
        if (items != null) {
            for (NewsItem item : items) {
                MyNewsDb db = new MyNewsDb();
                db.setTime(item.time);
                db.setType(item.type);
                db.setSubtype(item.subtype);
                // An item without a user or resource leaves those columns at the row's defaults,
                // and the row is still added.
                if (item.user != null) {
                    db.setBuddyId(item.user.id);
                    db.setBuddyUserName(item.user.username);
                    db.setBuddyUserIcon(item.user.profile_photo_small);
                }
                if (item.resource != null) {
                    db.setPostResourceId(item.resource.id);
                    db.setResourceDescription(item.resource.caption);
                    db.setPostPreviewIcon(item.resource.thumbUrl);
                }
                newsDbs.add(db);
            }
        }
        return newsDbs;
    }

    public ArrayList<MyReplyNewsDb> getMyReplyNewsDbs() {
        ArrayList<MyReplyNewsDb> replyDbs = new ArrayList<>();
        // Calls getMyNewsDbs again, so every item is converted twice. Only time, buddy fields and
        // post fields are carried over, and type and subtype are dropped.
        for (MyNewsDb news : getMyNewsDbs()) {
            replyDbs.add(new MyReplyNewsDb(news.getTime(), news.getBuddyId(), news.getBuddyUserName(),
                    news.getBuddyUserIcon(), news.getResourceDescription(), news.getPostResourceId(),
                    news.getPostPreviewIcon()));
        }
        return replyDbs;
    }

    /**
     * One BuddyDb per user that appears, the first time it appears.
     */
    public ArrayList<BuddyDb> getBuddyDbs() {
        ArrayList<BuddyDb> buddyDbs = new ArrayList<>();
        HashSet<Long> ids = new HashSet<>();
        if (items != null) {
            for (NewsItem item : items) {
                // HashSet.add returns false for an id already seen, so a user in several items
                // gives one BuddyDb, built from its first item. For example, items by users 7, 9
                // and 7 give rows for 7 and 9.
                if (item.user != null && ids.add(item.user.id)) {
                    buddyDbs.add(item.user.getBuddyDb());
                }
            }
        }
        return buddyDbs;
    }
}
