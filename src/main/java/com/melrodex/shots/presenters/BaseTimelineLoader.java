/*
 * Base for presenters that fill a list of timeline items off the main thread. requestRefresh
 * queues a LoaderTask on the BackgroundExecutor, which calls buildItems and passes the result to
 * the TimelineListener2 kept by setListener.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.timeline.TimelineItem;

import java.util.List;

public abstract class BaseTimelineLoader extends BasePresenter
{
    TimelineListener2 listener;


    public BaseTimelineLoader(Context context)
    {
        super(context);
    }


    @Override
    protected final void setListener(PresenterListener listener)
    {
        // Throws ClassCastException for a listener that is not a TimelineListener2.
        this.listener = (TimelineListener2) listener;
    }


    @Override
    protected final void requestRefresh()
    {
        if (listener != null)
        {
            org.androidannotations.api.BackgroundExecutor.execute(new LoaderTask(this));
        }
    }


    /**
     * Extending class must implement building logic for timeline items
     *
     * @return List of TimelineItems to load into timeline list
     */
    protected List<TimelineItem> buildItems()
    {
        return loadItems();
    }

    protected List<TimelineItem> loadItems()
    {
        return null;
    }
}
