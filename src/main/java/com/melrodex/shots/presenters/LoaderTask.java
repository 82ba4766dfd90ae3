/*
 * Background task queued by BaseTimelineLoader.requestRefresh that builds the loader's items and
 * hands them to its listener, on the executor's thread.
 */
package com.melrodex.shots.presenters;

import org.androidannotations.api.BackgroundExecutor;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.List;

final class LoaderTask extends BackgroundExecutor.Task
{
    private BaseTimelineLoader loader;


    LoaderTask(BaseTimelineLoader loader)
    {
        super("", 0L, "");
        this.loader = loader;
    }


    @Override
    public final void execute()
    {
        final List<TimelineItem> items = loader.buildItems();
        loader.listener.onTimelineLoaded(items);
    }
}
