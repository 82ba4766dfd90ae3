/*
 * Shows a profile timeline for either the signed-in user (isSelf) or another user held in buddy,
 * with a profile card kept at the head of the card list. onTimelineStart either registers local
 * broadcast receivers for the own profile or starts loading the other user by id or by name. The
 * results come back as EventBus events, which call refreshProfile; refreshProfile reloads the
 * profile card and redraws the adapter. A RelationshipChangedEvent either acts at once or opens a
 * list dialog, and the choice made there returns as a RelationshipEvent that unfollows or cancels
 * a request. The receivers are unregistered in onTimelineStop.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.api.BuddyService;
import com.melrodex.shots.api.FollowService;
import com.melrodex.shots.api.flow.FlowOrigin;
import com.melrodex.shots.api.flow.RelationshipStatus;
import com.melrodex.shots.api.flow.target.UserTarget;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.events.RelationshipChangedEvent;
import com.melrodex.shots.events.RelationshipEvent;
import com.melrodex.shots.events.RelationshipUpdatedEvent;
import com.melrodex.shots.events.ToggleMenuPanelEvent;
import com.melrodex.shots.events.ToggleMenuPanelEvent.TOGGLE_STATE;
import com.melrodex.shots.model.Buddy;
import com.melrodex.shots.model.User;
import com.melrodex.shots.model.UserRelation;
import com.melrodex.shots.results.BuddyResultEvent;
import com.melrodex.shots.results.FollowResultEvent;
import com.melrodex.shots.results.UserNotFoundEvent;
import com.melrodex.shots.ui.components.ListDialogFragment;
import com.melrodex.shots.ui.components.ToastHelper;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserProfileFragment extends BaseTimelineFragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached; showUserNotFoundHeader
     * checks for that before inflating.
     */
    private Context context;
    /**
     * Parent that loadBuddyProfile adds the approve/deny request view to when the shown user has
     * requested to follow.
     */
    FrameLayout container;
    /**
     * Read in onCreate to set noMenuPanel and in updateHeaderVisibility to hide headerView, so it
     * must hold its value before onCreate runs.
     */
    boolean isMyProfile;
    /**
     * When nonzero, a handled ADD_USER posts a RelationshipUpdatedEvent carrying this id.
     */
    long targetUserId;

    /**
     * Id of the profile on screen, 0 until loadSelfProfile or loadBuddyProfile runs; it is used to
     * build UserTarget and to match service result filters.
     */
    private long userId = 0;
    /**
     * Both receivers are created once in the constructor so that onTimelineStop unregisters the
     * same instances that onTimelineStart registered.
     */
    private BroadcastReceiver savedReceiver;
    private BroadcastReceiver avatarResetReceiver;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating views in showUserNotFoundHeader and loadBuddyProfile.
        context = activity;
    }

    public UserProfileFragment() {
        savedReceiver = new SavedUserReceiver(this);
        avatarResetReceiver = new AvatarResetReceiver(this);
    }

    /**
     * Compares by id first and by name second; a zero id or an empty name on either side never
     * matches. Example: event id 42 with args id 42 shows the header; event id 0 with name "kim"
     * and args name "kim" also shows it; event id 7 with args id 42 and no names is ignored.
     */
    public void onEventMainThread(UserNotFoundEvent event) {
        final long userId = event.getUserId();
        final String userName = event.getUserName();

        if (userId != 0 && profileArgs.getUserId() != 0 && userId == profileArgs.getUserId()) {
            showUserNotFoundHeader();
        } else if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(profileArgs.getUserName())
                && userName.equals(profileArgs.getUserName())) {
            showUserNotFoundHeader();
        }
    }

    private void showUserNotFoundHeader() {
        if (context != null) {
            // Inflated with attachToRoot false and then added explicitly, so each matching event
            // adds one more header view.
            final View v = LayoutInflater.from(context).inflate(R.layout.l_timeline_user_not_found_header, headerContainer, false);
            ((TextView) v.findViewById(R.id.user_not_found_msg)).setTypeface(fonts.primary);
            headerContainer.addView(v);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Own profile hides the menu panel; onTimelineStart then zeroes the header padding instead
        // of posting a show event.
        noMenuPanel = isMyProfile;
        retainInstance = true;
        hasHeader = true;
        getActivity().getFragmentManager();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onTimelineStart() {
        super.onTimelineStart();
        // Register to get updates about profile
        if (isSelf) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(savedReceiver,
                new IntentFilter("com.melrodex.shots.model.User.SAVED"));
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(avatarResetReceiver,
                new IntentFilter("com.melrodex.shots.model.User.RESET_AVATAR"));
        } else if (profileArgs.getUserId() != 0) {
            Buddy.load(profileArgs.getUserId(), getActivity());
        } else if (!TextUtils.isEmpty(profileArgs.getUserName())) {
            Buddy.load(profileArgs.getUserName(), getActivity());
        }
        if (!noMenuPanel) {
            EventBus.getDefault().post(new ToggleMenuPanelEvent(TOGGLE_STATE.SHOW));
        } else {
            headerContainer.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void onTimelineStop() {
        super.onTimelineStop();
        // For another user's profile these receivers were never registered; LocalBroadcastManager
        // ignores an unknown receiver here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
            savedReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
            avatarResetReceiver);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void prepareAdapter() {
        // params must be in place before the base class prepares the adapter.
        timelineAdapter.params = g();
        super.prepareAdapter();
    }

    @Override
    protected final void updateHeaderVisibility() {
        super.updateHeaderVisibility();
        // Applied after the base class sets visibility, so on the own profile the header stays
        // gone whatever the base decided.
        if (isMyProfile) headerView.setVisibility(View.GONE);
    }

    /**
     * Keeps at most one profile card, at index 0: it replaces a BUDDY_PROFILE or MY_PROFILE card
     * already in front, otherwise it inserts. Example: [post, post] becomes [profile, post, post];
     * a later reload replaces index 0 and the size stays 3.
     */
    private void addCard(TimeLineCard card) {
        cards = cards == null ? new ArrayList<TimeLineCard>() : cards;

        if (cards.size() > 0) {
            TimeLineCard.TimeLineCardType cardType = cards.get(0).getType();
            if (cardType == TimeLineCard.TimeLineCardType.BUDDY_PROFILE
                    || cardType == TimeLineCard.TimeLineCardType.MY_PROFILE) {
                cards.set(0, card);
                return;
            }
        }

        cards.add(0, card);
    }

    @Override
    protected final void loadSelfProfile() {
        // Does nothing for another user's profile; there the card comes from loadBuddyProfile.
        if (isSelf) {
            final User user = selfProvider.get();
            new StringBuilder().append(user.getFirstName()).append(" ").append(user.getLastName());
            userId = user.getId();
            addCard(new TimeLineCard(user));
            // The adapter is told after the card list changes so the new profile card is drawn.
            timelineAdapter.notifyCardsChanged();
        }
    }

    @Override
    protected final void loadBuddyProfile() {
        if (buddy != null) {
            // Only the id of the current buddy is used; the object is replaced by the service's
            // copy before colour and card are read.
            userId = buddy.getId();
            buddy = buddyService.get(userId);

            colorId = buddy.getColorId();
            addCard(new TimeLineCard(buddy));
            timelineAdapter.notifyCardsChanged();

            // The profile colour comes from the buddy's colorId, looked up through Color.
            applyColor(Color.get(colorId).getColorFromResources());

            // The cached relation, not the buddy object, decides whether the shown user has a
            // pending request to me; each reload that finds one adds another request view to
            // container.
            final UserRelation testUser = userCache.get(buddy.getId());
            if (testUser != null && testUser.hasRequestedMe()) {
                final RelativeLayout requestTemplate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.v_approve_friend_request, null);
                final View userRequestMeContainer = requestTemplate.findViewById(R.id.user_requested_me_container);
                final TextView userRequestMeMessage = (TextView) requestTemplate.findViewById(R.id.user_requested_me_message);
                final ImageView approvalRequest = (ImageView) requestTemplate.findViewById(R.id.approve_request);
                final View denyRequest = requestTemplate.findViewById(R.id.deny_request);
                userRequestMeMessage.setTypeface(fonts.secondary);
                requestTemplate.setVisibility(View.VISIBLE);
                userRequestMeMessage.setTypeface(fonts.secondary);
                // Both listeners receive the fragment, the inflated template and the inner
                // container so they can act on and update that view.
                approvalRequest.setOnClickListener(new ApproveRequestListener(this, requestTemplate, userRequestMeContainer));
                denyRequest.setOnClickListener(new DenyRequestListener(this, requestTemplate, userRequestMeContainer));
                container.addView(requestTemplate);
            }
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected final void refreshIfSelf() {
        super.refreshIfSelf();
        // The own profile card is rebuilt after the base refresh, since selfProvider may now
        // return changed data.
        if (isSelf) {
            loadSelfProfile();
        }
    }
    
    /**
     * Acts only for the user on screen. ADD_USER runs at once and returns; REMOVE_USER and
     * CANCEL_REQUEST_USER add one option before Cancel; any other action yields a dialog with
     * Cancel alone.
     */
    public void onEvent(RelationshipChangedEvent changeEvent) {
        if (changeEvent.getUserId() == buddy.getId()) {
            // LinkedHashMap keeps insertion order, so the action option is listed above Cancel.
            final Map<Integer, RELATIONSHIP_CONFIRMATION> keyValues = new LinkedHashMap<Integer, RELATIONSHIP_CONFIRMATION>();
            switch (changeEvent.getAction()) {

                case ADD_USER:
                    // Checked in order: a pending request approves the cached relation and
                    // refreshes with fetching; a block by the other user only shows a toast;
                    // otherwise the user is followed.
                    if (buddy.isRequestPending()) {
                        final UserRelation user = userCache.get(buddy.getId());
                        if (user != null) {
                            user.approve();
                            refreshProfile(true);
                        }
                    } 
                    else if (buddy.hasBlockedMe()) {
                        // Check if user has been blocked
                        ToastHelper.show(R.string.perform_add_failure_as_been_blocked, getActivity().getApplicationContext());
                    }
                    else {
                        RelationshipStatus status = profileArgs.getRelationshipStatus();
                        // Without a status in the arguments, one is built from the profile
                        // arguments' origin and a target for userId.
                        if (status == null) {
                            status = new RelationshipStatus(FlowOrigin.from(profileArgs), new UserTarget(userId));
                        }
                        buddy.follow(status);
                        refreshProfile(false);
                    }
                    
                    // Posted whichever ADD_USER branch ran.
                    if (targetUserId != 0) {
                        eventBus.post(new RelationshipUpdatedEvent(targetUserId, true));
                    }
                    return;

                case REMOVE_USER:
                    keyValues.put(R.string.unfollow, RELATIONSHIP_CONFIRMATION.REMOVE_USER);
                    break;

                case CANCEL_REQUEST_USER:
                    keyValues.put(R.string.timeline_private_acc_cancel_requested_button, RELATIONSHIP_CONFIRMATION.CANCEL_REQUEST_USER);
                    break;

                default:
                    break;
            }
            // Cancel is always the last option; the dialog tag is the user id as text, which
            // onEvent(RelationshipEvent) matches against buddy's id.
            keyValues.put(R.string.cancel, RELATIONSHIP_CONFIRMATION.CANCEL);
            ListDialogFragment.newInstance(keyValues, String.valueOf(changeEvent.getUserId()), changeEvent.getRelationship()).show(getFragmentManager(), "ListDialog");
        }
    }
    
    /**
     * Handles dialog choices only when the tag equals buddy's id; the type of the selection
     * chooses between profile options and relationship confirmations.
     */
    public void onEvent(RelationshipEvent event) {
        if (buddy != null && event.getTag().equals(String.valueOf(buddy.getId()))) {
            if (event.getSelection() instanceof PROFILE_OPTIONS) {
                final PROFILE_OPTIONS option = (PROFILE_OPTIONS) event.getSelection();

                switch (option) {
                    case BLOCK_USER:
                        // BLOCK_USER toggles: a blocked user gets an unblock confirmation, any
                        // other user a block confirmation; No just dismisses.
                        if (buddy.isBlocked()) {
                            final AlertDialog.Builder unblockDialog = new AlertDialog.Builder(getActivity());
                            unblockDialog.setMessage(fonts.styled(getResources().getString(R.string.are_you_sure)))
                                    .setPositiveButton(fonts.styled(getResources().getString(R.string.unblock)), new UnblockClickListener(this))
                                    .setNegativeButton(fonts.styled(getResources().getString(R.string.no)), null).show();
                        }
                        else {
                            final AlertDialog.Builder blockDialog = new AlertDialog.Builder(getActivity());
                            blockDialog.setMessage(fonts.styled(getResources().getString(R.string.are_you_sure)))
                                    .setPositiveButton(fonts.styled(getResources().getString(R.string.block)), new BlockClickListener(this))
                                    .setNegativeButton(fonts.styled(getResources().getString(R.string.no)), null).show();
                        }
                        break;
                    case REPORT_USER:
                        // Report also needs confirmation; the actual report runs in
                        // ReportClickListener.
                        final AlertDialog.Builder reportDialog = new AlertDialog.Builder(getActivity());
                        reportDialog.setMessage(fonts.styled(getResources().getString(R.string.are_you_sure)))
                                .setPositiveButton(fonts.styled(getResources().getString(R.string.report_user)), new ReportClickListener(this))
                                .setNegativeButton(fonts.styled(getResources().getString(R.string.no)), null).show();
                        break;
                }
            } else if (event.getSelection() instanceof RELATIONSHIP_CONFIRMATION) {
                final RELATIONSHIP_CONFIRMATION relation = (RELATIONSHIP_CONFIRMATION) event.getSelection();
                // Same fallback status as in ADD_USER, built before the switch because both cases
                // use it.
                RelationshipStatus status = profileArgs.getRelationshipStatus();
                if (status == null) {
                    status = new RelationshipStatus(FlowOrigin.from(profileArgs), new UserTarget(userId));
                }

                switch (relation) {
                    case REMOVE_USER:
                        // Each action runs only if the buddy is still in the matching state, so a
                        // stale dialog choice does nothing; the refresh skips fetching.
                        if (buddy.isFollowing()) {
                            buddy.unfollow(status);
                            refreshProfile(false);
                        }
                        break;
                    case CANCEL_REQUEST_USER:
                        if (buddy.isRequestPending()) {
                            buddy.unfollow(status);
                            refreshProfile(false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Respond to friend request
     * @param approved request
     */
    public final void respondToFriendRequest(final boolean approved) {
        // Without a cached relation for the buddy, nothing changes and no toast is shown.
        UserRelation user = userCache.get(buddy.getId());
        if (user != null) {
            if (approved) {
                user.approve();
                ToastHelper.show(getActivity().getResources().getString(R.string.private_acc_accept_friendship), getActivity().getApplicationContext());
            } else {
                user.deny();
                ToastHelper.show(getActivity().getResources().getString(R.string.private_acc_decline_friendship), getActivity().getApplicationContext());
            }
        }
    }
    
    /**
     * Matches the buddy's id, the stored userId or the buddy's username; since && binds tighter
     * than ||, each null check guards only its own term, and the userId test runs even when buddy
     * is null.
     */
    public void onEventMainThread(BuddyResultEvent event) {
        if (event.getServiceKey().equals(BuddyService.SERVICE_NAME)) {
            List<String> responses = event.getActions();
            List<String> filters = event.getFilters();
            // Runs only when assertions are enabled; otherwise an empty filter list simply fails
            // to match.
            assert (filters != null && filters.size() > 0);
            if (buddy != null && filters.contains(String.valueOf(buddy.getId()))
                || filters.contains(String.valueOf(userId))
                || buddy != null && filters.contains(buddy.getUsername())) {
                assert (responses != null && responses.size() > 0);
                // Only a result with exactly one action is handled; both load-finished actions
                // refresh with fetching.
                if (responses.size() == 1) {
                    final String response = responses.get(0);
                    if (response.equals("com.melrodex.shots.model.Buddy.UPDATE_FINISHED")) {
                        refreshProfile(true);
                    } else if (response.equals("com.melrodex.shots.model.Buddy.LOAD_BY_NAME_FINISHED")) {
                        refreshProfile(true);
                    }
                }
            }
        }
    }

    /**
     * With canFetchUsers, prepareRefresh runs first; if the adapter does not exist yet, only that
     * step runs and no card is loaded.
     */
    private void refreshProfile(boolean canFetchUsers) {
        if (canFetchUsers) {
            prepareRefresh();
        }
        if (timelineAdapter != null) {
            if (isSelf) {
                loadSelfProfile();
            } else {
                loadBuddyProfile();
            }
            finishRefresh();
        }
    }    
    
    /**
     * Here responses holds the event's filters (user ids as text) and filters holds its actions; a
     * follow result for userId refreshes once for each listed action among FOLLOWING_FINISHED,
     * RELATIONSHIP_FINISHED and RELATIONSHIP_FAILED.
     */
    public void onEventMainThread(FollowResultEvent event) {
        if (event.getServiceKey().equals(FollowService.SERVICE_NAME)) {

            boolean isFollow = event.isFollow();
            List<String> responses = event.getFilters();
            List<String> filters = event.getActions();
            assert (filters != null && filters.size() > 0);
            assert (responses != null && responses.size() > 0);

            if (isFollow && responses.contains(String.valueOf(this.userId))) {
                for (String response : filters) {
                    Log.d(getClass().getName(), "com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED");
                    if (response.equals("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED")) {
                        refreshProfile(true);
                    } else if (response.equals(Buddy.RELATIONSHIP_FINISHED)) {
                        refreshProfile(true);
                    } else if (response.equals(Buddy.RELATIONSHIP_FAILED)) {
                        refreshProfile(true);
                    }
                }
            } else if (responses.contains(this.userId)) {
                for (String response : filters) {
                    if (response.equals("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED")
                        || response.equals("com.melrodex.shots.model.Buddy.FOLLOWING_FAILED")) {
                        if (event.isSuccess()) {
                        }
                    } else if (response.equals(Buddy.RELATIONSHIP_FINISHED)) {
                    } else if (response.equals(Buddy.RELATIONSHIP_FAILED)) {
                    }
                }
            }
        }
    }

    /**
     * Selection values arriving in RelationshipEvent; CANCEL has no case there, so picking it
     * changes nothing.
     */
    public enum PROFILE_OPTIONS {
        BLOCK_USER,
        REPORT_USER,
        CANCEL
    }

    /**
     * Options placed in the relationship dialog; CANCEL is always added last and has no case in
     * onEvent(RelationshipEvent), so it only closes the dialog.
     */
    public enum RELATIONSHIP_CONFIRMATION {
        REMOVE_USER,
        CANCEL_REQUEST_USER,
        CANCEL
    }
}
