/*
 * Lists the followers or the followed users of one timeline user. a(Bundle) can resolve the user
 * id from a username. loadBuddies then configures the adapter and shows rows already stored in
 * buddyDao, and requests fresh data from the server when online. FollowListEvent and
 * BuddyUpdateEvent re-read buddyDao and refresh the adapter, and a RelationshipEvent REMOVE_USER
 * confirmation runs pendingAction. The static access$ methods let this screen's listener classes
 * reach its private methods.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.BaseFragment;
import com.melrodex.shots.adapters.BuddiesAdapter;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.common.utils.NetworkHelper;
import com.melrodex.shots.api.BuddyService;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.BuddyDao;
import com.melrodex.shots.data.UserStore;
import com.melrodex.shots.events.RelationshipEvent;
import com.melrodex.shots.model.Buddy;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.responses.BuddyUpdateEvent;
import com.melrodex.shots.responses.FollowListEvent;
import com.melrodex.shots.ui.components.ListViewWithAutoload;
import com.melrodex.shots.ui.components.ToastHelper;
import com.shots.android.R;

import java.util.List;
import java.util.concurrent.Callable;

public class BuddiesListFragment extends BaseFragment {

    public enum LIST_TYPE {
        FOLLOWERS,
        FOLLOWING
    }

	static {
		BuddiesListFragment.class.getName();
	}
	
    BuddiesAdapter buddiesAdapter;

    UserStore userStore;

    BuddyDao buddyDao;

    LIST_TYPE listType;

    TimeLineId timeLineId;

    ListViewWithAutoload listView;

    /**
     * Count from the last successful BuddyUpdateEvent for this timeline.
     */
    int lastUpdateCount;
    /**
     * Run only when non-null, on a REMOVE_USER confirmation; any exception it throws is printed
     * and swallowed.
     */
    Callable pendingAction;
    private NetworkHelper networkHelper;

    // Accessors used by the listener classes of this screen
    static Screen access$200(BuddiesListFragment fragment) {
        return fragment.currentScreen();
    }

    static void access$400(BuddiesListFragment fragment, int i) {
        fragment.requestBuddies(i);
    }
    
    /**
     * networkHelper is obtained here when the fragment attaches, before the later code that calls
     * isConnected.
     */
    @Override
    public final void a(Activity activity) {
        super.a(activity);
        networkHelper = NetworkHelper.getInstance(activity);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // With id 0 and a username, the id is resolved from the local store. A buddy not stored
        // yet leaves the id 0.
        if(timeLineId.getId() == 0 && !TextUtils.isEmpty(timeLineId.getUsername())) {
        	Buddy buddy = buddyDao.findByUsername(timeLineId.getUsername());
            if (buddy != null) {
                timeLineId = new TimeLineId(buddy.getId(), buddy.getUsername(), timeLineId.getType());
            }
        }
    }

    /**
     * Re-reads the list for the current type whatever the event holds, and sets it even when it is
     * empty.
     */
    public void onEventMainThread(FollowListEvent event) {
        List buddies = this.listType == LIST_TYPE.FOLLOWING ? this.buddyDao.getFollowing(this.timeLineId.getId())
                : this.buddyDao.getFollowers(this.timeLineId.getId());
        this.buddiesAdapter.setItems(buddies);
        this.buddiesAdapter.notifyDataSetChanged();
    }

    /**
     * Loading stops for every BuddyUpdateEvent, even one for another timeline. The request id is
     * matched as text, so timeline id 42 matches only "42".
     */
    public void onEventMainThread(BuddyUpdateEvent event) {
    	listView.stopLoading();
        if(event.getSource().equals(BuddyService.NAME)) {
            if (event.getRequestId().equals(String.valueOf(this.timeLineId.getId()))) {
                if (event.isSuccess()) {
                    this.lastUpdateCount = event.getCount();
                    if (event.getAction().equals("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FINISHED") || event.getAction().equals("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FINISHED")) {
                        List buddies = this.listType == LIST_TYPE.FOLLOWING ? this.buddyDao.getFollowing(this.timeLineId.getId())
                                : this.buddyDao.getFollowers(this.timeLineId.getId());

                        // An empty result keeps the rows already shown rather than clearing them.
                        if(buddies.size() > 0) {
                            this.buddiesAdapter.setItems(buddies);
                            this.buddiesAdapter.notifyDataSetChanged();
                        }
                    }
                } else if(!networkHelper.isConnected())
                {
                    ToastHelper.show(R.string.network_error, this.i());
                } else {
                    ToastHelper.show(event.getMessage(), this.i());
                }

                this.buddiesAdapter.notifyDataSetChanged();
                // Passes the event's count to the list for its autoload tracking; this runs on
                // failure as well as success.
                listView.setLoadedCount(event.getCount());

            }
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // On the user's own timeline the action bar gets the user's color; on another user's
        // timeline it gets that buddy's stored color, and it is left unchanged if the buddy is not
        // stored.
        if (userStore.getCurrentUser() != null && timeLineId != null) {
            if (userStore.getCurrentUser().getId() == this.timeLineId.getId()) {
                this.setActionBarColor(Color.ofUser().getColorFromResources());
            } else {
                Buddy timelineUser = this.buddyDao.findById(this.timeLineId.getId());
                if (timelineUser != null && timelineUser.getId() == this.timeLineId.getId()) {
                    this.setActionBarColor(Color.get(this.buddyDao.findById(this.timeLineId.getId()).getColor()).getColorFromResources());
                }
            }
        }

        this.actionBarButton.setVisibility(View.VISIBLE);

        this.actionBarTitle.setVisibility(View.VISIBLE);
        int msgId = this.listType == LIST_TYPE.FOLLOWING ? R.string.added : R.string.added_me;
        this.actionBarTitle.setText(this.i().getResources().getString(msgId));

        this.actionBarButton.setOnClickListener(new BuddiesActionBarClickListener(this));
    }

    protected final void loadBuddies() {
        // Row actions are shown only on the current user's own following list.
        boolean needActions = listType == LIST_TYPE.FOLLOWING && userStore.getCurrentUser().getId() == timeLineId.getId();

        buddiesAdapter.setActionsHidden(needActions == false);
        buddiesAdapter.setOwner(g());
        buddiesAdapter.setScreen(currentScreen());
        buddiesAdapter.setListener(new BuddiesAdapterListener(this));

        listView.setAdapter(buddiesAdapter);

        List buddies = this.listType == LIST_TYPE.FOLLOWING ? this.buddyDao.getFollowing(this.timeLineId.getId())
                : this.buddyDao.getFollowers(this.timeLineId.getId());
        if(buddies.size() > 0) {
            this.buddiesAdapter.setItems(buddies);
            this.buddiesAdapter.notifyDataSetChanged();
        }

        if (networkHelper.isConnected()){
            requestBuddies(-1);
        }else{
            ToastHelper.show(R.string.network_error, this.i());
        }


        this.listView.setOnRefreshListener(new BuddiesRefreshListener(this));
        this.listView.setAutoloadListener(new BuddiesAutoloadListener(this), this.buddiesAdapter,
                25);
    }

    private Screen currentScreen() {
        return this.listType == LIST_TYPE.FOLLOWING ? Screen.FOLLOWINGS : Screen.FOLLOWERS;
    }

    /**
     * -1 requests the first page: it starts the loading indicator and is passed on unchanged. Any
     * other value is decremented first, so 25 is sent as 24.
     */
    private void requestBuddies(int startWith) {
        if (startWith == -1) {
            this.listView.startLoading();
        }

        if (startWith != -1)
            startWith--;

        if (listType == LIST_TYPE.FOLLOWING) {
            Buddy.requestFollowing(this.i(), timeLineId.getId(),startWith);
        } else if (listType == LIST_TYPE.FOLLOWERS){
            Buddy.requestFollowers(this.i(), timeLineId.getId(), startWith);
        }
    }

    /**
     * Runs pendingAction only for the REMOVE_USER confirmation value; other RelationshipEvent
     * values do nothing here.
     */
    public void onEvent(RelationshipEvent event) {
        if (event.getValue() == UserProfileFragment.RELATIONSHIP_CONFIRMATION.REMOVE_USER) {
            if (this.pendingAction != null) {
                try {
                    this.pendingAction.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
