/*
 * EndlessScrollListener tied to a list view and its LinearLayoutManager. It turns the three scroll
 * callbacks into list view calls: loadMore, getNewFriendsMode when scrolling stops, and
 * onCountChanged with the first visible position.
 */
package com.melrodex.shots.views;

import android.support.v7.widget.LinearLayoutManager;

import com.melrodex.shots.ui.components.EndlessScrollListener;

final class SimpleListScrollListener extends EndlessScrollListener {

    private SimpleListView listView;

    SimpleListScrollListener(SimpleListView listView, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.listView = listView;
    }

    @Override
    public final void onLoadMore() {
        listView.loadMore();
    }

    @Override
    public final void onScrollStopped() {
        listView.getNewFriendsMode();
    }

    @Override
    public final void onAnchorChanged(int firstVisibleViewPosition) {
        listView.onCountChanged(firstVisibleViewPosition);
    }
}
