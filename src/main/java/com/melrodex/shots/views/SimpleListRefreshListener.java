/*
 * VoidCallback adapter for a refresh: it calls reload on the list view and then
 * getLastTimelineResourceId, so overrides of the latter run after reload.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.ui.components.VoidCallback;

final class SimpleListRefreshListener implements VoidCallback {

    private SimpleListView listView;

    SimpleListRefreshListener(SimpleListView listView) {
        this.listView = listView;
    }

    @Override
    public final void execute() {
        listView.reload();
        listView.getLastTimelineResourceId();
    }
}
