/*
 * Builds the home screen: three pages in a pager under a custom tab strip, an action bar with news
 * and search icons, the user's avatar and badge counts. getMorePeopleWarning creates the pager
 * adapter and badge store, getFollowUsOnInstagram inflates the layout, and getShotMode builds the
 * tabs from the adapter's page titles, so the adapter must exist first. Several hooks and every
 * BadgeCountUpdatedEvent rerun refreshBadges, which queues background tasks that receive this
 * view, and some hooks also forward to whichever of the adapter's three page views exist.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.melrodex.shots.apiEvent.BadgeCountUpdatedEvent;
import com.melrodex.shots.data.BadgeStore;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.ui.components.AutoFitTextView;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

public class HomeView extends BaseView {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;


    @Bind(R.id.pager)
    ViewPager pager;


    /**
     * Created in getMorePeopleWarning; getShotMode reads its page titles.
     */
    HomePagerAdapter pagerAdapter;


    BadgeStore dataManager;


    @BindColor(R.color.shots_blue)
    int shotsBlue;

    /**
     * Badge inside the custom layout of the tab at index 1, found by hand in getShotMode rather
     * than bound like the two badges below.
     */
    EmojiconTextView tabBadge;

    @Bind(R.id.news_badge)
    EmojiconTextView newsBadge;

    @Bind(R.id.friends_badge)
    EmojiconTextView friendsBadge;


    @Bind(R.id.my_user_avatar)
    ImageView myUserAvatar;

    @Bind(R.id.my_user_avatar_container)
    View myUserAvatarContainer;

    @Bind(R.id.ab_home)
    TextView abHome;


    public HomeView(Context context) {
        super(context);
    }


    @Override
    protected final void getShotMode() {
        // Builds three tabs, each with its own inflated l_tab layout in place of the default tab
        // text, titled from the adapter's page at the same index.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab t = tabLayout.newTab();
            View root = inflate(context, R.layout.l_tab, null);
            AutoFitTextView title = (AutoFitTextView) root.findViewById(R.id.tab_title);
            title.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0F);
            title.setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            title.setText(pagerAdapter.getPageTitle(i));

            // Only the middle tab carries a badge; it is captured before the tab is added, and a
            // badge update is queued right away.
            if (i == 1) {
                tabBadge = (EmojiconTextView) root.findViewById(R.id.tab_badge);
                scheduleBadgeUpdate();
            }

            t.setCustomView(root);
            tabLayout.addTab(t);
        }

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new HomeTabChangeListener(this, tabLayout));
        // A limit of 2 keeps both other pages alive from any current page, so none of the three
        // pages is destroyed while swiping.
        pager.setOffscreenPageLimit(2);
        tabLayout.setSelectedTabIndicatorHeight(0);

        tabLayout.addOnTabSelectedListener(new HomeTabSelectionListener(this));
        pager.setCurrentItem(0);
    }

    @Override
    public final void getBackCameraInSecondShot() {
        super.getBackCameraInSecondShot();
        // Any of the three page views may be null, and the adapter itself is null before
        // getMorePeopleWarning, so each is checked before forwarding.
        if (pagerAdapter != null) {
            HomePagerAdapter adapter = pagerAdapter;
            if (adapter.funnyView != null) {
                adapter.funnyView.getBackCameraInSecondShot();
            }
            if (adapter.friendsView != null) {
                adapter.friendsView.getBackCameraInSecondShot();
            }
            if (adapter.upcomingView != null) {
                adapter.upcomingView.getBackCameraInSecondShot();
            }
        }

        refreshBadges();
        updateAvatar();
    }


    @Override
    public final void getTimerInFirstShot() {
        // Pages are notified before super here, the reverse of getBackCameraInSecondShot, so they
        // run before the base view has handled this hook.
        if (pagerAdapter != null) {
            HomePagerAdapter adapter = pagerAdapter;
            if (adapter.funnyView != null) {
                adapter.funnyView.getTimerInFirstShot();
            }
            if (adapter.friendsView != null) {
                adapter.friendsView.getTimerInFirstShot();
            }
            if (adapter.upcomingView != null) {
                adapter.upcomingView.getTimerInFirstShot();
            }
        }
        super.getTimerInFirstShot();
    }


    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        // Replaces the base title with abHome: the app name lowercased in the default locale and
        // drawn in the title typeface, with the back arrow hidden.
        abContainer.setBackgroundColor(shotsBlue);
        abBackArrowNavigation.setVisibility(View.GONE);
        abTitleView.setVisibility(View.GONE);
        abHome.setVisibility(VISIBLE);
        abHome.setText(getContext().getString(R.string.app_name).toLowerCase());
        abHome.setTypeface(fontManager.titleTypeface);

        abRightIcon.setVisibility(VISIBLE);
        abRightIcon.setImageResource(R.drawable.ic_news);
        abRightIcon.setOnClickListener(new ScreenNineClickListener(this));

        abRightSecondIcon.setVisibility(VISIBLE);
        abRightSecondIcon.setImageResource(R.drawable.ic_search);
        abRightSecondIcon.setOnClickListener(new ScreenThreeClickListener(this));

        refreshBadges();
        updateAvatar();
    }

    private void updateAvatar() {
        CurrentUserRepository repository = SingletonCurrentUserRepository.getInstance(context);
        // url starts empty, so a missing repository, a missing cached user, or a null or empty
        // small-profile URL all fall through to the default avatar.
        String url = "";
        if (repository != null && repository.getCachedUser() != null) {
            url = repository.getCachedUser().getSmallProfileUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance(context).loadRounded(url, myUserAvatar);
        } else {
            ImageLoader.getInstance(context).loadResource(R.drawable.default_avatar, myUserAvatar);
        }
        // The container is shown whichever image was chosen, and its click listener is replaced on
        // every call.
        myUserAvatarContainer.setVisibility(VISIBLE);
        myUserAvatarContainer.setOnClickListener(new HomeAttachClickListener(this));
    }

    @Override
    protected final void getLastUsedFilter() {
    }

    @Override
    protected final void getMorePeopleWarning() {
        pagerAdapter = new HomePagerAdapter(getContext());
        dataManager = DataHelper.getInstance(context);
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        inflate(context, R.layout.v_home, this);
    }

    private void refreshBadges() {
        // BackgroundExecutor runs these off the calling thread, so this returns at once; together
        // with scheduleBadgeUpdate, three tasks are queued per call.
        org.androidannotations.api.BackgroundExecutor.execute(new FriendsBadgeTask(this));
        org.androidannotations.api.BackgroundExecutor.execute(new NewsBadgeTask(this));
        scheduleBadgeUpdate();
    }

    @Override
    public final void getTimerInSecondShot() {
        super.getTimerInSecondShot();
        refreshBadges();
        updateAvatar();
        // Unlike the other hooks, this one does not null-check pagerAdapter. getPage may return
        // null, so onScreenShown and onResumed only reach a page that exists.
        TimelineView page = pagerAdapter.getPageView(pager.getCurrentItem());
        if (page != null) {
            page.onScreenShown();
            page.onResumed();
        }
    }


    private void scheduleBadgeUpdate() {
        org.androidannotations.api.BackgroundExecutor.execute(new TimelineBadgeTask(this));
    }

    public void onEvent(BadgeCountUpdatedEvent event) {
        // Any badge count change reruns all three badge tasks; the event's content is not read.
        refreshBadges();
    }
}
