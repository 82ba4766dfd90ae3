/*
 * Bridges adapter data-set notifications to a RadarLayout: a change makes the layout rebuild its
 * child views through refreshViews, and an invalidation strips every child view from it.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.database.DataSetObserver;

import android.support.v4.d.a_2;

final class AdapterDataObserver extends DataSetObserver {

    private RadarLayout layout;

    AdapterDataObserver(final RadarLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onChanged() {
        a_2.b(RadarLayout.logTag, "Observer onChanged");
        layout.refreshViews();
    }

    @Override
    public final void onInvalidated() {
        a_2.b(RadarLayout.logTag, "Observer onInvalidated");
        layout.removeAllViews();
    }
}
