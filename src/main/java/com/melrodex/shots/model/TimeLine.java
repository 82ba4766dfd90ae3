/*
 * Holds the posts of one timeline, identified by its id, and drives paging and broadcasts for it.
 * merge builds a new timeline from the union of two, ordered by descending post id. tryLoadMore
 * asks ListsService_ for the page after the last post. removePost and replacePost swap in a new
 * list instead of editing the current one. The static helpers send local broadcasts whose category
 * comes from a timeline id, so listeners can filter by timeline.
 */
package com.melrodex.shots.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melrodex.shots.api.ListsService_;
import com.melrodex.shots.apiEvent.PostDeletedEvent;
import com.melrodex.shots.data.PostDeleter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import de.greenrobot.event.EventBus;

public class TimeLine {

    /**
     * Descending post id, so higher ids come first in a merged timeline.
     */
    private static final Comparator<Post> POST_ORDER = new PostDescComparator();

    private final TimeLineId id;

    private List<Post> posts;

    /**
     * Cursor of the load-more request. Nothing in this class clears it once set, so each TimeLine
     * sends at most one load-more request.
     */
    private volatile Long loadCursor;

    private boolean fullyLoaded;

    // may be merged with another timeline
    private boolean merged;

    private final PostDeleter postStore;

    public TimeLine(TimeLineId id, Collection<Post> posts, boolean fullyLoaded, PostDeleter postStore, boolean merged) {
        // Checked only when assertions are enabled. Otherwise an empty list is accepted, and
        // getOldestPostId handles it.
        assert !posts.isEmpty();

        this.id = id;
        this.fullyLoaded = fullyLoaded;
        // Copies the collection, so later changes to the caller's collection do not reach this
        // timeline.
        this.posts = new ArrayList<Post>(posts);
        this.postStore = postStore;
        this.merged = merged;
    }

    /**
     * Merges this timeline with another one into a new timeline, newest posts first
     */
    public TimeLine merge(TimeLine newer) {

        if (newer != null) {
            // The TreeSet drops a post whose id is already present and keeps the one added first,
            // so this timeline's copy wins. With ids 5,3 here and 7,5 in newer, the result is
            // 7,5,3 with this timeline's post 5.
            SortedSet<Post> allItems = new TreeSet<Post>(POST_ORDER);
            allItems.addAll(posts);
            allItems.addAll(newer.posts);
            // The result keeps this timeline's id and fullyLoaded flag and is marked merged.
            // Neither source is changed.
            return new TimeLine(id, allItems, fullyLoaded, postStore, true);
        }

        // A null argument returns this same object, not a copy, and leaves its merged flag as it
        // was.
        return this;
    }

    public TimeLineId getId() {
        return id;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public long getOldestPostId() {
        // Treats the last list element as the oldest post. An empty list gives Long.MAX_VALUE.
        return posts.size() == 0 ? Long.MAX_VALUE : posts.get(posts.size() - 1).getPostId();
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public static void requestLoad(TimeLineId tlId, Context context) {
        // Sends a null cursor, unlike tryLoadMore, which sends the oldest post id.
        sendLoadRequest(tlId, context, null);
    }

    /**
     * Send load next page request
     */
    public boolean tryLoadMore(Context context) {
        // loads only if no load cursor
        boolean sendRequest = false;

        if (loadCursor == null) {
            // The last post's id becomes the cursor, so posts 9,7,4 send cursor 4.
            loadCursor = getOldestPostId();
            sendRequest = true;

            sendLoadRequest(id, context, loadCursor);
        }

        return sendRequest;
    }

    private static void sendLoadRequest(TimeLineId id, Context context, Long cursor) {
        ListsService_.intent(context).loadTimeline(id, cursor).start();
    }

    public void broadcastReload(Context context, String reason, boolean fullyLoaded, TimeLineId newTimelineId, TimeLineId merge) {
        Intent intent = new Intent("com.melrodex.shots.model.TimeLine.RELOAD_TIMELINE");
        intent.putExtra("debugInfo", reason);
        intent.putExtra("fullyLoaded", fullyLoaded);
        // When both ids are given, the broadcast goes to the merge timeline's category and carries
        // the new id. Otherwise it goes to this timeline's own category.
        if (newTimelineId != null && merge != null) {
            intent.addCategory(merge.toString());
            intent.putExtra("newTLId", newTimelineId);
        } else {
            intent.addCategory(this.id.toString());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastUpdateFailed(TimeLineId id, Context context, boolean swipeToRefresh, boolean isRefresh) {
        Intent intent = new Intent("com.melrodex.shots.model.TimeLine.UPDATE_FAILED");
        intent.addCategory(id.toString());
        // empty is always false here, and isRefresh is sent as localUpdate.
        intent.putExtra("empty", false);
        intent.putExtra("localUpdate", isRefresh);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastPrivateLoaded(TimeLineId id, Context context) {
        // A timeline whose numeric id is 0 is addressed by its name, and any other by its id as
        // text; id 42 gives category "42".
        String category = id.getId() == 0L ? id.getName() : String.valueOf(id.getId());
        Intent intent = new Intent("com.melrodex.shots.model.TimeLine.PRIVATE_TIMELINE_LOADED").addCategory(category);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public boolean isMerged() {
        return merged;
    }

    /**
     * Remove given post from this timeline
     *
     * @param resourceId id of the post
     */
    public void removePost(long resourceId, Context context) {
        // Builds a filtered copy and then replaces the field, so a list returned earlier by
        // getPosts is left unchanged.
        List<Post> newList = new ArrayList<Post>(posts.size());
        for (Post oldPost : posts) {
            if (resourceId != oldPost.getPostId()) {
                newList.add(oldPost);
            }
        }

        // The storage delete, the PostDeletedEvent and the reload broadcast all happen even when
        // no post with that id was in the list.
        posts = newList;

        // remove from storage
        postStore.deleteByResourceId(resourceId);

        // notify handlers
        EventBus.getDefault().post(new PostDeletedEvent(resourceId));

        // Reports fullyLoaded as false, whatever this timeline's own flag is.
        broadcastReload(context, "post was removed", false, null, null);
    }

    public void replacePost(long postId, Post updated) {
        List<Post> newList = new ArrayList<Post>(posts.size());
        for (Post oldPost : posts) {
            // Every post with a matching id is replaced. If none matches, updated is not added and
            // the contents stay the same.
            if (postId == oldPost.getPostId()) {
                newList.add(updated);
            } else {
                newList.add(oldPost);
            }
        }

        posts = newList;
    }
}
