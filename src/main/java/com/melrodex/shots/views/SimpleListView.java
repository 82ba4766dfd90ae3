/*
 * Base for screens that show a RecyclerView inside a CircleRefreshLayout, with an empty-state
 * area. It inflates v_simple_list, and getShotMode runs the two abstract subclass hooks before
 * wiring the refresh and pull listeners. A subclass turns on paging by calling addScrollListener
 * with its layout manager. Each end-of-load path leads to getLastLinkFromClipboard, which clears
 * the scroll listener's loading flag and stops the refresh animation.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.melrodex.shots.ui.components.CircleRefreshLayout;
import com.melrodex.shots.ui.components.EndlessScrollListener;
import com.shots.android.R;

public abstract class SimpleListView extends BaseView {

    private EndlessScrollListener scrollListener;

    @Bind(R.id.list) RecyclerView recyclerView;

    @Bind(R.id.list_background_image) ImageView listBackgroundImage;

    @Bind(R.id.refresh_layout) CircleRefreshLayout refreshLayout;

    @Bind(R.id.empty_container) View emptyContainer;

    @Bind(R.id.empty_message) TextView emptyMessage;

    @Bind(R.id.empty_button) Button emptyButton;

    @Bind(R.id.empty_arrow) View emptyArrow;

    @BindColor(R.color.shots_blue) int shotsBlue;

    boolean loading;

    public SimpleListView(Context context) {
        super(context);
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        LayoutInflater.from(context).inflate(R.layout.v_simple_list, this);
    }

    @Override
    protected void getMorePeopleWarning() {

    }

    protected final boolean getLikesMode() {
        // A RECYCLER_VIEW_STATE entry in arguments marks the view as restored; isRestored returns
        // this same check.
        return arguments != null && arguments.containsKey("RECYCLER_VIEW_STATE");
    }

    @Override
    protected void getShotMode() {
        // The subclass hooks run before the refresh layout is set up, so at that point it has no
        // listeners or ring color yet.
        getChatAlert();
        getShotTaken();

        refreshLayout.setRingBackgroundColor(shotsBlue);
        refreshLayout.setOnRefreshListener(new SimpleListRefreshListener(this));

        refreshLayout.setOnPullListener(new SimpleListOffsetListener(this));
    }

    protected final void addScrollListener(final LinearLayoutManager layoutManager) {
        // Only one listener reference is kept, and it is the one getLastLinkFromClipboard resets
        // later.
        scrollListener = new SimpleListScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    protected void getNewFriendsMode() {

    }

    protected final boolean isRestored() {
        return getLikesMode();
    }

    final void reload() {
        getLastBuildNumber();
    }

    final void loadMore() {
        getDeviceLanguage();
    }

    public void onLoadFinished() {
        getLastLinkFromClipboard();
    }

    final void finishLoading() {
        getLastLinkFromClipboard();
    }

    final void stopLoading() {
        getLastLinkFromClipboard();
    }

    protected final void getLastLinkFromClipboard() {
        // Both references are checked because scrollListener exists only after addScrollListener,
        // and refreshLayout is null after unbind.
        if (scrollListener != null) scrollListener.resetLoading(false);
        if (refreshLayout != null)  refreshLayout.stopRefresh();
    }

    /**
     * Empty by default; subclasses override this and the hooks below to react to scroll progress,
     * count changes and the other events.
     */
    protected void onScrollProgress(final float value) {

    }

    protected void getLastTimelineResourceId() {

    }

    protected void onCountChanged(final int count) {

    }

    protected abstract void getShotTaken();

    protected abstract void getChatAlert();
}
