/*
 * A BaseView subclass whose overridden hooks each do one step of the radar screen: inflate the
 * layout, create the adapter and data sources, reset the panels and load the avatar, set the
 * toolbar, then start listening and polling. getTimerInFirstShot undoes that last step. Users from
 * the radar reach the adapter through updateRequests on the main handler, and refreshRequests then
 * picks the request shown in the panel. currentRequest is the state shared between that scan and
 * the accept and decline buttons.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.api.radar.RadarManager;
import com.melrodex.shots.api.radar.RadarManagerProvider;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.UserRadarAdapter;
import com.melrodex.shots.timeline.UserRadarAdapterFactory;
import com.melrodex.shots.ui.components.ConfirmDialogFragment;
import com.melrodex.shots.ui.components.imageholder.RadarLayout;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;

/**
 * Screen 23: the radar. It shows at most seven nearby users that the radar socket reports for the
 * current location, a panel for the first of them with an incoming request, and the current
 * user's avatar in the middle. While it is shown, friends are fetched again every minute.
 */
public class RadarView extends BaseView {
    /**
     * Local broadcast action that the timeout receiver is registered for.
     */
    static final String RADAR_TIMEOUT = "com.melrodex.shots.api.radar.RADAR_TIMEOUT";
    private static final long FRIENDS_REFRESH_MS = 60000L;

    View emptyView;
    RadarLayout radarLayout;
    View requestLayout;
    TextView requestUsername;
    ImageView requestUserIcon;
    ImageView userIcon;
    int shotsBlue;

    /**
     * Adapter shared with radarLayout; refreshRequests scans it by index.
     */
    UserRadarAdapter timelineManager;
    BuddyRepository friendsStore;
    RadarManager locationService;
    CurrentUserRepository userStore;
    /**
     * User whose request the panel shows; null when the last scan found none.
     */
    BuddyWrapper currentRequest;

    private Timer timer;
    private BroadcastReceiver timeoutReceiver;
    private BroadcastReceiver userIconReceiver;
    private BroadcastReceiver requestsReceiver;
    private BroadcastReceiver refreshReceiver;
    private BroadcastReceiver layoutReceiver;

    public RadarView(Context context) {
        super(context);
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        inflate(context, R.layout.a_radar, this);
    }

    @Override
    protected final void getMorePeopleWarning() {
        // Needs radarLayout already bound; otherwise setAdapter throws NullPointerException.
        timelineManager = UserRadarAdapterFactory.create(context);
        radarLayout.setAdapter(timelineManager);
        radarLayout.setListener(new RadarEmptyViewListener(this));
        friendsStore = BuddyRepositoryImpl.getInstance(context);
        locationService = RadarManagerProvider.create(context);
        userStore = SingletonCurrentUserRepository.getInstance(context);
    }

    @Override
    protected final void getShotMode() {
        requestLayout.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        // Needs userStore from getMorePeopleWarning and a cached user; an empty or null URL leaves
        // the icon as it was.
        String avatarUrl = userStore.getCachedUser().getSmallProfileUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(context).load(avatarUrl).into(userIcon);
        }
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abTitleView.setVisibility(VISIBLE);
        abTitleView.setText(R.string.radar_label);
        abBackArrowNavigation.setVisibility(VISIBLE);
    }

    @Override
    public final void getBackCameraInSecondShot() {
        super.getBackCameraInSecondShot();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        timeoutReceiver = new RadarTimeoutReceiver(this);
        // All five receivers go to the app-local broadcast manager, and each is kept in a field so
        // getTimerInFirstShot can unregister that same object.
        broadcasts.registerReceiver(timeoutReceiver, new IntentFilter(RADAR_TIMEOUT));
        userIconReceiver = new RadarUserIconReceiver(this);
        broadcasts.registerReceiver(userIconReceiver, new IntentFilter("com.melrodex.shots.model.User.RESET_AVATAR"));
        requestsReceiver = new RadarReceiver(this);
        broadcasts.registerReceiver(requestsReceiver, new IntentFilter(BuddyWrapper.ACCEPT_REQUEST_ACTION));
        refreshReceiver = new RadarRefreshReceiver(this);
        broadcasts.registerReceiver(refreshReceiver, BuddyWrapper.followingFinishedFilter());
        layoutReceiver = new RadarLayoutReceiver(this);
        broadcasts.registerReceiver(layoutReceiver, new IntentFilter(BuddyWrapper.DECLINE_REQUEST_ACTION));

        // context must be an Activity for the cast below, and the radar starts whether or not the
        // user turns location on.
        if (!locationService.getLocationProvider().isLocationEnabled()) {
            ConfirmDialogFragment.newInstance(getResources().getString(R.string.location_enable_warning_title),
                    getResources().getString(R.string.location_enable_message),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.ok),
                    new RadarLocationSettingsListener(this))
                    .show(((Activity) context).getFragmentManager(), "location");
        }
        locationService.start(new RadarFriendsCallback(this));
        // java.util.Timer runs the task on its own thread at once (delay 0) and then every 60000
        // ms.
        timer = new Timer();
        timer.schedule(new RadarFriendsRefreshTask(this), 0L, FRIENDS_REFRESH_MS);
    }

    @Override
    public final void getTimerInFirstShot() {
        // timer doubles as the started flag: teardown runs only after a start, and a second call
        // does nothing.
        if (timer != null) {
            // cancel stops later runs; a run already in progress finishes.
            timer.cancel();
            timer = null;
            locationService.stop();
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
            broadcasts.unregisterReceiver(timeoutReceiver);
            broadcasts.unregisterReceiver(userIconReceiver);
            broadcasts.unregisterReceiver(requestsReceiver);
            broadcasts.unregisterReceiver(refreshReceiver);
            broadcasts.unregisterReceiver(layoutReceiver);
        }
        super.getTimerInFirstShot();
    }

    /**
     * The radar callback hands over at most seven users; they replace the ones shown.
     */
    final void updateRequests(List users) {
        // Both runnables go to the same handler, which runs them in posting order, so the adapter
        // holds the new users before refreshRequests scans it.
        mainHandler.post(new RadarListUpdateRunnable(this, users));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshRequests();
            }
        });
    }

    /**
     * Shows the panel for the first user on the radar with an incoming request; with none it is
     * hidden.
     */
    final void refreshRequests() {
        // It is cleared first, so after a scan with no match, accept and decline do nothing but
        // hide the panel.
        currentRequest = null;
        // Example: with users A, B with a request and C with a request, the scan stops at B and C
        // is not shown.
        for (int i = 0; i < timelineManager.getCount(); i++) {
            BuddyWrapper user = timelineManager.getUser(i);
            if (user != null && user.hasIncomingRequest()) {
                currentRequest = user;
                break;
            }
        }
        // Hiding runs on the calling thread, while showing is split into two runnables handed to
        // runOnMain in this order.
        if (currentRequest == null) {
            hideRequestPanel();
        } else {
            runOnMain(new RadarRequestUserRunnable(this));
            runOnMain(new RadarLayoutShowRunnable(this));
        }
    }

    final void acceptRequest() {
        if (currentRequest != null) {
            // The panel hides whether or not a request was set; currentRequest itself is left as
            // it is.
            currentRequest.follow(flow);
        }
        hideRequestPanel();
    }

    final void declineRequest() {
        if (currentRequest != null) {
            // Same shape as acceptRequest, with unfollow.
            currentRequest.unfollow(flow);
        }
        hideRequestPanel();
    }

    final void hideRequestPanel() {
        requestLayout.setVisibility(GONE);
    }

    /**
     * Tapping the own avatar asks the radar for a fresh round.
     */
    final void onCurrentUserAvatarClick() {
        locationService.refresh();
    }
}
