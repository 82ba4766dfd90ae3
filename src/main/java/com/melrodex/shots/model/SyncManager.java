/*
 * Sends locally recorded user actions to the server: address-book import, follows, block and mute
 * states, push subscriptions, follow-request answers, profile changes and likes, plus local
 * invites on a forced refresh. runSync reads each list from its repository and starts one service
 * request per entry, in a fixed order of steps. It starts the requests but does not wait for them.
 * The repository and context fields are not set here and must be filled before runSync runs, as
 * SyncManagerSingleton does. syncInBackground stores the force flag and runs runSync on a new
 * thread through SyncTask.
 */
package com.melrodex.shots.model;

import android.content.Context;
import android.text.TextUtils;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.LikeService_;
import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.api.data.repo.greendao.LikeDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.api.flow.analytics.PostFlowParam;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.LikeRepository;

import org.androidannotations.annotations.EBean;

import java.util.List;

@EBean
public class SyncManager {

    BuddyRepository store;
    CurrentUserRepository settings;
    FollowRequestRepository followRequestList;
    LikeRepository likeStore;
    InvitePrefs userContext;
    Context context;

    /**
     * Set by syncInBackground and read only at step 7. A direct runSync call uses whatever value
     * was stored last.
     */
    private boolean forceRefresh;

    /**
     * Runs the sync on a background thread
     */
    public void syncInBackground(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        // Each call starts its own new thread running runSync.
        final Thread t = new Thread(new SyncTask(this));
        t.start();
    }

    public void runSync() {
        // step 1 - check if address book upload was not completed
        if (userContext.isAddressBookConnected().get() && !userContext.isAddressBookUploaded().get()) {
            FriendsService_.intent(context).importFriendsFromContactList(true, new FlowEvent(Screen.BACKGROUND, new PostFlowParam(System.currentTimeMillis()))).start();
        }

        // step 2 - followed
        final List<BuddyWrapper> followeds = store.getFriendList();
        for (final BuddyWrapper followed : followeds) {
            // Followed buddies are sent again with no flow event.
            FriendsService_.intent(context).followBuddy(followed.getId(), false, null).start();
        }

        // step 2a - blocked
        final List<BuddyWrapper> blocked = store.getBlockedList();
        for (final BuddyWrapper buddy : blocked) {
            // The requested block state is the negation of isHidden, so a hidden buddy sends
            // false.
            final boolean blocked_state = ! buddy.isHidden();
            UserService_.newBuilder(context).setBlocked(buddy.getId(), blocked_state).start();
        }

        // step 2b - muted
        final List<BuddyWrapper> muted = store.getMutedList();
        for (final BuddyWrapper buddy : muted) {
            // The requested mute state is the negation of isRestricted, so a restricted buddy
            // sends false.
            final boolean muted_state = ! buddy.isRestricted();
            UserService_.newBuilder(context).setMuted(buddy.getId(), muted_state).start();
        }

        // step 2c - notifications
        final List<BuddyWrapper> notify = store.getNotifyList();
        for (final BuddyWrapper buddy : notify) {
            // A notify count of exactly zero unsubscribes. Any other count, negative ones
            // included, subscribes.
            if (buddy.getNotifyCount() == 0) {
                PushNotificationService_.create(context).unsubscribe(buddy.getId()).start();
            } else {
                PushNotificationService_.create(context).subscribe(buddy.getId()).start();
            }
        }

        // step 3 - requested to follow
        final List<BuddyWrapper> requested = store.getRequestedList();
        for (final BuddyWrapper followed : requested) {
            // Requested follows are sent again, each with a fresh background flow event stamped
            // with the current time.
            FriendsService_.intent(context).followBuddy(followed.getId(), false,
                    new FlowEvent(Screen.BACKGROUND, new PostFlowParam(System.currentTimeMillis()))).start();
        }

        // step 4 - actions with requests
        final List<FollowRequest> requests = followRequestList.getNotPending();
        // A request with none of the three states starts nothing. The checks run in order, so
        // accepted takes priority if several are set.
        for (final FollowRequest fr : requests) {
            FlowEvent fev = new FlowEvent(Screen.BACKGROUND, new ChatFlowArgs(fr.getId()));
            if (fr.isAccepted()) {
                FriendsService_.intent(context).acceptFriendRequest2(fr.getId(), fev).start();
            } else if (fr.isDeclined()) {
                FriendsService_.intent(context).declineFriendRequest2(fr.getId(), fev).start();
            } else if (fr.isCancelled()) {
                FriendsService_.intent(context).ignoreFriendRequest2(fr.getId()).start();
            }
        }

        // step 5 - user settings changes
        final UserSession csu = settings.getCachedUser();
        // The three profile checks are independent, so one sync may start all three updates.
        if (csu.hasPrivacyChange()) {
            UserService_.newBuilder(context).setPrivate(csu.isPrivateLocal()).start();
        }
        if (csu.hasLocalEdits()) {
            UserService_.newBuilder(context).updateUserInfo().start();
        }
        if (csu.getBigProfileLocal() != null) {
            UserService_.newBuilder(context).updateAvatar().start();
        }

        // step 6 - resend likes
        final List<LikeDb> likes = likeStore.getLikedEmojis();
        for (final LikeDb like : likes) {
            // The emoji text is read from the row's user id column. Rows where it is null or empty
            // are skipped.
            String emoji = like.getUserId();
            if (TextUtils.isEmpty(emoji)) {
                continue;
            }

            // Each row is sent again as a like (true), using the row id as the post id and no flow
            // event.
            LikeService_.intent(context).setLike(true, like.getId(), emoji, null).start();
        }

        // step 7 - if force refresh
        if (forceRefresh) {
            // Local invites are sent only when a forced refresh was requested.
            FriendsService_.intent(context).sendLocalInvites(null).start();
        }

    }

}
