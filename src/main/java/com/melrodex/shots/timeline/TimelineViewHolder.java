/*
 * Base RecyclerView holder for timeline rows. The constructor binds ButterKnife views, caches the
 * context, resources, font resolver, badge store and preferences, and finally calls initViews.
 * Subclasses call clearIfCurrent to clear the timeline badge when they show the resource id last
 * saved in preferences.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.BadgeStore;
import com.melrodex.shots.data.DataHelper;

public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public Resources resources;
    public AppFonts resolver;

    private BadgeStore dataStore;
    private AppPreferences session;

    public TimelineViewHolder(View view) {
        super(view);
        ButterKnife.setDebug(true);
        // Binding happens before initViews so subclasses already see their injected views there.
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        this.resources = context.getResources();
        this.resolver = FontFactory.getInstance(context);
        this.dataStore = DataHelper.getInstance(context);
        this.session = new AppPreferences(context);
        // Called from the superclass constructor, so subclass fields with their own initializers
        // are not yet set when initViews runs.
        initViews();
    }

    protected final void clearIfCurrent(long resourceId) {
        // Example: a stored id of 42 with resourceId 42 clears the badge and stores 0, so a second
        // call with 42 does nothing.
        if (session.getLastTimelineResourceId().get() == resourceId) {
            dataStore.clearBadge("timeline");
            session.getLastTimelineResourceId().put(0L);
        }
    }

    protected abstract void initViews();

}
