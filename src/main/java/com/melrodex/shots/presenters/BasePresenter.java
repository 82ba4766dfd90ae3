/*
 * Shared lifecycle for presenters. attachView stores the view weakly, casts it to the subclass's
 * listener type, initialises stores, tags the timeline with the view's location, then fetches
 * remote data unless asked for local data only. refresh and load run the subclass's
 * requestRefresh, which reads local data, while reload and fetchData request new data. The view
 * and context are held weakly, so their getters can return null once those objects are collected.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.views.BaseView;

import java.lang.ref.WeakReference;

public abstract class BasePresenter {

    WeakReference<BaseView> viewRef;
    WeakReference<Context> contextRef;
    TimeLineId timeLineId;
    boolean forceRefresh;

    public BasePresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public final void attachView(BaseView view, boolean loadLocalDataOnly) {
        this.viewRef = new WeakReference<>(view);
        // The view must implement the listener type the subclass casts to in setListener, or the
        // cast throws ClassCastException.
        setListener((PresenterListener) view);
        // Subclasses may set timeLineId here, so this must come before the flow-event check below
        // for that check to see it.
        initStores();
        // Presenters without a timeline id skip the screen flow.
        if (timeLineId != null) {
            timeLineId.setFlowEvent(view.getAllowedLocation());
        }
        if (!loadLocalDataOnly) {
            fetchData();
        }
    }

    /**
     * Attaches the view and fetches data.
     */
    public final void attachView(BaseView view) {
        attachView(view, false);
    }

    public final void reload() {
        fetchData();
    }

    /**
     * Requests a refresh; once set, the force-refresh flag stays set.
     *
     * @param forceRefresh whether to set the force-refresh flag
     */
    public final void refresh(boolean forceRefresh) {
        this.forceRefresh |= forceRefresh;
        requestRefresh();
    }

    public final void load() {
        refresh(false);
    }

    protected abstract void fetchData();

    protected abstract void setListener(PresenterListener listener);

    protected abstract void requestRefresh();

    protected abstract void initStores();

    public abstract void resume();

    protected final Context getContext2() {
        // Returns null once the context has been garbage-collected.
        return contextRef.get();
    }

    public final TimeLineId.Type getTimeLineType() {
        return timeLineId != null ? timeLineId.getType() : null;
    }

}
