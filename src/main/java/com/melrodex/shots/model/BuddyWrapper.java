/*
 * Wraps one BuddyDb record, exposes its fields and flags, and turns follow, block and notification
 * actions into flag changes, a repository write and a background service request. Several flags
 * come in pairs: a confirmed value and a Local one. follow and unfollow change the Local copy,
 * upsert the record and start FriendsService_.followBuddy. When the service reports back,
 * onFollowFinished copies Local into confirmed, while onFollowRetry and onFollowFailed copy
 * confirmed back into Local, and each of them sends a local broadcast. Static helpers start
 * UserService_ loads and post EventBus events or LocalBroadcastManager intents, many of them keyed
 * by buddy id.
 */
package com.melrodex.shots.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.apiEvent.BuddyEvent;
import com.melrodex.shots.apiEvent.BuddyLoadFinishedEvent;
import com.melrodex.shots.apiEvent.EventKey;
import com.melrodex.shots.apiEvent.LikersUpdatedEvent;
import com.melrodex.shots.apiEvent.RecommendedBuddiesUpdatedEvent;
import com.melrodex.shots.data.BuddyDataSource;
import com.melrodex.shots.data.MyNewsRepositoryProvider;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.PostRepositoryImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BuddyWrapper {
    /**
     * Intent action strings made by appending a suffix to the fully qualified class name.
     */
    public static final String ACCEPT_REQUEST_ACTION = BuddyWrapper.class.getName() + ".ACCEPT_REQUEST";
    public static final String DECLINE_REQUEST_ACTION = BuddyWrapper.class.getName() + ".DECLINE_REQUEST";
    /**
     * May be null after construction; unfollow fetches PostRepositoryImpl.getInstance the first
     * time it must delete a timeline and keeps it here.
     */
    private PostRepository timelineStore;
    private BuddyDataSource buddyRepo;
    private BuddyDb buddy;
    private Context context;
    /**
     * Every follow and unfollow passes this to followBuddy as it is; markRequestSent can set it,
     * but nothing here clears it.
     */
    private boolean requestSent;
    private boolean acknowledged;

    static {
        new BuddyWrapper((BuddyDb)null, (Context)null, (BuddyDataSource)null, false, (PostRepository)null);
    }

    /**
     * Stores its collaborators without checks; the getters dereference buddy, and the action
     * methods also need context and buddyRepo to be non-null.
     */
    public BuddyWrapper(BuddyDb buddy, Context context, BuddyDataSource buddyRepo,
                        boolean requestSent, PostRepository timelineStore) {
        this.requestSent = requestSent;
        this.acknowledged = false;
        this.context = context;
        this.buddyRepo = buddyRepo;
        this.timelineStore = timelineStore;
        this.buddy = buddy;
    }

    public final BuddyDb getBuddy() {
        return this.buddy;
    }

    public final String getUsername() {
        return this.buddy.getUsername();
    }

    public final String getSmallPhotoUrl() {
        return this.buddy.getProfilePhotoSmall();
    }

    public final String getBigPhotoUrl() {
        return this.buddy.getProfilePhotoBig();
    }

    public final long getId() {
        return this.buddy.getId();
    }

    public final String getFirstName() {
        return this.buddy.getFirstName();
    }

    public final String getLastName() {
        return this.buddy.getLastName();
    }

    public final String getBio() {
        return this.buddy.getBio();
    }

    public final void markRequestSent(boolean disable) {
        this.requestSent = true;
    }

    /**
     * Returns the local notifying value. If buddy is null, the log line throws first, the
     * NullPointerException is logged, and 0 is returned.
     */
    public final int getNotifyCount() {
        int res = 0;
        try {
            Log.d("Buddy_", "NOTIFIY = " + buddy.getNotifying());
            res = this.buddy.getNotifyingLocal();
        } catch (NullPointerException e) {
            Log.e("Buddy_", e.toString());
        }
        return res;
    }


    /**
     * Reads the privacy flag; follow and unfollow treat a set flag as a request-based buddy and a
     * clear flag as a direct friendship.
     */
    public final boolean isFollowing() {
        return this.buddy.isPrivacy();
    }

    public final boolean isFollowedBy() {
        return this.buddy.isFollowsMe();
    }

    public final boolean isRequested() {
        return this.buddy.isFriendLocal();
    }

    public final boolean isBlocked() {
        return this.buddy.isRequestedLocal();
    }

    public final boolean isMuted() {
        return this.buddy.isPinned();
    }

    /**
     * True when either local friend or local requested is set, so it covers both a direct follow
     * and a pending request.
     */
    public final boolean isLinked() {
        return this.buddy.isFriendLocal() || this.buddy.isRequestedLocal();
    }

    // True while the local flags differ from the last confirmed state
    public final boolean hasPendingChange() {
        // For a private buddy, requested=false with requestedLocal=true counts as pending, and so
        // does friend=true with friendLocal=false. For a public buddy only friend is compared with
        // friendLocal, so a stale requested pair is ignored.
        boolean res = false;
        if (this.buddy.isPrivacy()) {
            if (this.buddy.isRequested() != this.buddy.isRequestedLocal() ||
                    (!this.buddy.isFriendLocal() && this.buddy.isFriend())) {
                res = true;
            }
        } else if (this.buddy.isFriendLocal() != this.buddy.isFriend()) {
            res = true;
        }
        return res;
    }

    public final void follow(FlowEvent flowEvent) {
        // A private buddy gets a local request; a public one gets a local friendship with local
        // notifying set to 1. If the matching local flag is already set, nothing is saved or sent,
        // so a repeated call starts no second request.
        if (this.buddy.isPrivacy() && !this.buddy.isRequestedLocal()) {
            this.buddy.setIsRequestedLocal(true);
            this.saveAndNotifyFollow(flowEvent);
        } else if (!this.buddy.isPrivacy() && !this.buddy.isFriendLocal()) {
            this.buddy.setIsFriendLocal(true);
            this.buddy.setNotifyingLocal(1);
            this.saveAndNotifyFollow(flowEvent);
        }
    }

    /**
     * A pending local request on a private buddy is simply withdrawn. Otherwise the buddy must be
     * a local friend, or the method returns without saving or sending anything.
     */
    public final void unfollow(FlowEvent flowEvent) {
        if (this.buddy.isPrivacy() && this.buddy.isRequestedLocal()) {
            this.buddy.setIsRequestedLocal(false);
        } else {
            if (!this.buddy.isFriendLocal()) {
                return;
            }

            // Ending a friendship also zeroes local notifying and deletes this buddy's profile
            // news.
            this.buddy.setIsFriendLocal(false);
            this.buddy.setNotifyingLocal(0);
            MyNewsRepositoryProvider.getInstance(this.context)
                    .deleteBuddyProfileNews(buddy.getId());

            if (this.timelineStore == null) {
                this.timelineStore = PostRepositoryImpl.getInstance(this.context);
            }

            // Only a private buddy's user timeline is deleted from the store, and
            // TimeLine.broadcastPrivateLoaded is then called with the same id.
            if (this.buddy.isPrivacy()) {
                TimeLineId id = new TimeLineId(this.buddy.getId(), this.buddy.getUsername(),
                        TimeLineId.Type.User);
                this.timelineStore.deleteTimeLine(id);
                TimeLine.broadcastPrivateLoaded(id, this.context);
            }
        }
        // Both branches end here, so a withdrawn request and an ended friendship are persisted and
        // reported the same way.
        this.saveAndNotifyFollow(flowEvent);
    }

    /**
     * Joins the non-empty name parts ahead of the username. First X, last Y and username xy give X
     * Y - xy; only last Y gives Y - xy; no names give xy.
     */
    public final String getDisplayTitle() {
        return !TextUtils.isEmpty(this.buddy.getFirstName()) ?
                (!TextUtils.isEmpty(this.buddy.getLastName()) ?
                        this.buddy.getFirstName() + " " + this.buddy.getLastName() + " - " +
                                this.buddy.getUsername() :
                        this.buddy.getFirstName() + " - " + this.buddy.getUsername()) :
                !TextUtils.isEmpty(this.buddy.getLastName()) ?
                        this.buddy.getLastName() + " - " + this.buddy.getUsername() :
                        this.buddy.getUsername();
    }

    /**
     * Upserts the record before posting the BuddyEvent and starting followBuddy; unfollow also
     * comes through here, so it too posts a FOLLOWING_STARTED event.
     */
    private void saveAndNotifyFollow(FlowEvent flowEvent) {
        this.buddyRepo.upsert(this.buddy);
        long id = this.buddy.getId();
        String username = this.buddy.getUsername();
        EventBus.getDefault().post(new BuddyEvent(id, username, "com.melrodex.shots.model.Buddy.FOLLOWING_STARTED"));
        FriendsService_.intent(this.context)
                .followBuddy(this.buddy.getId(), this.requestSent, flowEvent).start();
    }

    /**
     * Commits the local friend and requested flags as confirmed, after which hasPendingChange sees
     * no difference in them.
     */
    public final void onFollowFinished(boolean restored, ArrayList<BuddyWrapper> suggestions) {
        this.buddy.setIsFriend(this.buddy.isFriendLocal());
        this.buddy.setIsRequested(this.buddy.isRequestedLocal());
        this.buddyRepo.updateBuddyFlags(this.buddy);

        // When restored is set, the broadcast also carries the suggestions wrapped in
        // SuggestionUsers, and both notifying values stay as they are. Otherwise syncFlags(false)
        // sets both to 0 before a plain FOLLOWING_FINISHED broadcast goes out.
        if (restored) {
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(
                    (new Intent("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED"))
                            .putExtra("com.melrodex.shots.model.Buddy.EXTRA_TOTAL_ENTRIES", this.buddy.getId())
                            .putExtra("com.melrodex.shots.model.Buddy.EXTRA_SUGGESTION_USERS", new SuggestionUsers(suggestions)));
        } else {
            this.syncFlags(false);
            broadcastFollowFinished(this.context, this.buddy.getId());
        }
    }

    /**
     * Rolls the local flags back to the confirmed ones, undoing what follow or unfollow set, but
     * still reports FOLLOWING_FINISHED rather than FOLLOWING_FAILED.
     */
    public final void onFollowRetry() {
        this.buddy.setIsFriendLocal(this.buddy.isFriend());
        this.buddy.setIsRequestedLocal(this.buddy.isRequested());
        this.buddyRepo.updateBuddyFlags(this.buddy);

        broadcastFollowFinished(this.context, this.buddy.getId());
    }

    /**
     * Same rollback as onFollowRetry, followed by a FOLLOWING_FAILED broadcast whose
     * EXTRA_TOTAL_ENTRIES key carries the buddy id, not a count.
     */
    public final void onFollowFailed() {
        this.buddy.setIsFriendLocal(this.buddy.isFriend());
        this.buddy.setIsRequestedLocal(this.buddy.isRequested());
        this.buddyRepo.updateBuddyFlags(this.buddy);

        LocalBroadcastManager.getInstance(this.context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.FOLLOWING_FAILED"))
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_TOTAL_ENTRIES", this.buddy.getId()));
    }

    /**
     * Reads the local blocked flag, which blockUser and unblockUser toggle and saveMuteState
     * copies into the confirmed value.
     */
    public final boolean isPublic() {
        return this.buddy.isBlockedLocal();
    }

    public final boolean isApproved() {
        return this.buddy.isFlagged();
    }

    public final boolean isHidden() {
        return this.buddy.isBlockedState();
    }

    public final boolean isVerified() {
        return this.buddy.isMutedLocal();
    }

    public final boolean isRestricted() {
        return this.buddy.isMuted();
    }

    /**
     * Acts only on a change: it sets local muted, saves, and starts setMuted(id, true). A second
     * call while the flag is set does nothing, and disableNotifications mirrors this.
     */
    public final void enableNotifications() {
        if (!this.buddy.isMutedLocal()) {
            this.buddy.setMutedLocal(true);
            this.buddyRepo.upsert(this.buddy);
            UserService_.newBuilder(this.context)
                    .setMuted(this.buddy.getId(), true).start();
        }

    }

    public final void disableNotifications() {
        if (this.buddy.isMutedLocal()) {
            this.buddy.setMutedLocal(false);
            this.buddyRepo.upsert(this.buddy);
            UserService_.newBuilder(this.context)
                    .setMuted(this.buddy.getId(), false).start();
        }

    }

    /**
     * Guarded like the notification toggles, so setBlocked(id, true) is sent only when the local
     * blocked flag actually changes.
     */
    public final void blockUser() {
        if (!this.buddy.isBlockedLocal()) {
            this.buddy.setIsBlockedLocal(true);
            this.buddyRepo.upsert(this.buddy);
            UserService_.newBuilder(this.context)
                    .setBlocked(this.buddy.getId(), true).start();
        }

    }

    public final void unblockUser() {
        // Besides clearing the local block, unblocking clears the flagged bit and the local
        // friendship, and deletes this buddy's profile news, before the save and the
        // setBlocked(id, false) call.
        if (this.buddy.isBlockedLocal()) {
            this.buddy.setIsBlockedLocal(false);
            this.buddy.setFlagged(false);
            this.buddy.setIsFriendLocal(false);
            MyNewsRepositoryProvider.getInstance(this.context)
                    .deleteBuddyProfileNews(buddy.getId());

            this.buddyRepo.upsert(this.buddy);
            UserService_.newBuilder(this.context)
                    .setBlocked(this.buddy.getId(), false).start();
        }

    }

    /**
     * Writes the same 0 or 1 to both notifying fields, so hasIncomingRequest and
     * hasOutgoingRequest are false right after; updateBuddyOrder persists the change rather than
     * upsert.
     */
    public final void syncFlags(boolean request) {
        int r = request ? 1 : 0;
        this.buddy.setNotifying(r);
        this.buddy.setNotifyingLocal(r);
        this.buddyRepo.updateBuddyOrder(this.buddy);
    }

    public final void resetPending() {
        // Discards a local-only notifying change by copying the confirmed value over it.
        this.buddy.setNotifyingLocal(this.buddy.getNotifying());
        this.buddyRepo.updateBuddyOrder(this.buddy);
    }

    public final boolean hasIncomingRequest() {
        // Equal values always give false; with notifying 0 and local 1 this is true.
        return this.buddy.getNotifyingLocal() == this.buddy.getNotifying() ?
                false : this.buddy.getNotifyingLocal() == 1;
    }

    public final boolean hasOutgoingRequest() {
        // With notifying 1 and local 0 this is true. Since one check needs local 1 and the other
        // needs local 0, this method and hasIncomingRequest are never both true.
        return this.buddy.getNotifyingLocal() == this.buddy.getNotifying() ?
                false : this.buddy.getNotifyingLocal() == 0;
    }

    /**
     * Starts only the reportUser service call for this id; no flag is changed or saved.
     */
    public final void cancelFollowRequest() {
        UserService_.newBuilder(this.context).reportUser(this.buddy.getId()).start();
    }

    public final void saveMuteState() {
        // Copies local blocked into confirmed blocked and saves; saveHideState below goes the
        // other way and drops an unsaved local change.
        this.buddy.setBlocked(this.buddy.isBlockedLocal());
        this.buddyRepo.upsert(this.buddy);
    }

    public final void saveHideState() {
        this.buddy.setIsBlockedLocal(this.buddy.isBlocked());
        this.buddyRepo.upsert(this.buddy);
    }

    public final void saveNotifyState() {
        // The muted pair works the same way: saveNotifyState commits the local value, and
        // saveRestrictState restores it from the confirmed one.
        this.buddy.setMuted(this.buddy.isMutedLocal());
        this.buddyRepo.upsert(this.buddy);
    }

    public final void saveRestrictState() {
        this.buddy.setMutedLocal(this.buddy.isMuted());
        this.buddyRepo.upsert(this.buddy);
    }

    public static void postLikersUpdated() {
        // The boolean in the event separates the updated case, true, from the cleared case, false;
        // the recommended pair below follows the same rule.
        EventBus.getDefault().post(new LikersUpdatedEvent(true));
    }

    public static void postLikersCleared() {
        EventBus.getDefault().post(new LikersUpdatedEvent(false));
    }

    public static IntentFilter followingFinishedFilter() {
        // Matches the action used by onFollowFinished, onFollowRetry and broadcastFollowFinished,
        // but not FOLLOWING_FAILED, which needs its own filter.
        return new IntentFilter("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED");
    }

    public static void postRecommendedUpdated() {
        EventBus.getDefault().post(new RecommendedBuddiesUpdatedEvent(true));
    }

    public static void postRecommendedCleared() {
        EventBus.getDefault().post(new RecommendedBuddiesUpdatedEvent(false));
    }

    public final boolean isAcknowledged() {
        return this.acknowledged;
    }

    public final void addToFriends() {
        this.buddy.setFlagged(true);
        this.buddyRepo.upsert(this.buddy);
        FriendsService_.intent(this.context).ignoreLocalRequest(this.buddy.getId()).start();
    }

    public final void acknowledge(boolean disable) {
        this.acknowledged = true;
    }

    public static void fetchUserByName(String username, Context context) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither starts a
        // request.
        if (!TextUtils.isEmpty(username)) {
            UserService_.newBuilder(context).loadUserByName2(username).start();
        }
    }

    public static void updateUser(long buddyId, Context context, boolean updatePosts,
                                  int count, String lastObjectId) {
        UserService_.newBuilder(context)
                .loadUserWithOptions(buddyId, updatePosts, count, lastObjectId).start();
    }

    public static void followUser(long buddyId, Context context, boolean flag, FlowEvent flowEvent) {
        // Starts loadUserForFlow with true as its second argument and carries the flow event to
        // the service.
        UserService_.newBuilder(context).loadUserForFlow(buddyId, true, flowEvent).start();
    }

    public static void broadcastLoadFromNotification(long buddyId, Context context,
                                                     int pushNumber, String pushAction) {
        // The id is added both as a category and as an extra. A receiver's IntentFilter must list
        // that id as a category, or the intent does not match.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.LOAD_FROM_NOTIFICATION"))
                        .addCategory(String.valueOf(buddyId))
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_TOTAL_ENTRIES", buddyId)
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_PUSH_NUMBER", pushNumber)
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_PUSH_ACTION", pushAction));
    }

    public static void postBuddyIdEvent(long buddyId) {
        EventBus.getDefault().post(new EventKey(buddyId));
    }

    public static void postBuddyNameEvent(String buddyName) {
        EventBus.getDefault().post(new EventKey(buddyName));
    }

    public static void postLoadByNameFinished(String userName) {
        EventBus.getDefault().post(new BuddyLoadFinishedEvent(userName, false, "com.melrodex.shots.model.Buddy.LOAD_BY_NAME_FINISHED"));
    }

    public static void broadcastUpdateFailed(long buddyId, Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.UPDATE_FAILED"))
                        .addCategory(String.valueOf(buddyId)));
    }

    public static void broadcastFollowersFinished(Context context, long buddyId,
                                                  int rcursor, int total) {
        // Carries rcursor and the total. The total goes under EXTRA_TOTAL_ENTRIES, the key that
        // other broadcasts here use for the buddy id, while the id itself travels as a category.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FINISHED"))
                        .addCategory(String.valueOf(buddyId))
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_RCURSOR", rcursor)
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_TOTAL_ENTRIES", total));
    }

    public static void broadcastFollowersFailed(Context context, long buddyId) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FAILED"))
                        .addCategory(String.valueOf(buddyId)));
    }

    public static void broadcastFollowingFinished(Context context, long buddyId,
                                                  int rcursor, int total) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FINISHED"))
                        .addCategory(String.valueOf(buddyId))
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_RCURSOR", rcursor)
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_TOTAL_ENTRIES", total));
    }

    public static void broadcastFollowingFailed(Context context, long buddyId) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FAILED"))
                        .addCategory(String.valueOf(buddyId)));
    }

    private static void broadcastFollowFinished(Context context, long buddyId) {
        // Used by onFollowFinished and onFollowRetry. Unlike the list broadcasts it adds no
        // category, so a filter on the action alone matches it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                (new Intent("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED"))
                        .putExtra("com.melrodex.shots.model.Buddy.EXTRA_TOTAL_ENTRIES", buddyId));
    }

    public static void updateFollowers(Context context, long buddyId, int rcursor) {
        UserService_.newBuilder(context).loadFollowers(buddyId, rcursor).start();
    }

    public static void updateFollowing(Context context, long buddyId, int rcursor) {
        UserService_.newBuilder(context).loadFollowing(buddyId, rcursor).start();
    }

    public static void broadcastSearchFinished(Context context, String term, ArrayList<Long> ids) {
        // ArrayList is Serializable, so this call resolves to putExtra(String, Serializable).
        Intent intent = new Intent("com.melrodex.shots.model.Buddy.SEARCH_FINISHED");
        intent.putExtra("com.melrodex.shots.model.Buddy.SEARCH_TERM", term);
        intent.putExtra("com.melrodex.shots.model.Buddy.SEARCH_IDS", ids);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
