/*
 * FloatCallback adapter that passes each offset unchanged to the list view's onScrollProgress,
 * which ChatThreadListView uses to set the empty container's alpha.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.ui.components.FloatCallback;

final class SimpleListOffsetListener implements FloatCallback {

    private SimpleListView listView;

    SimpleListOffsetListener(SimpleListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onValueChanged(float offset) {
        listView.onScrollProgress(offset);
    }
}
