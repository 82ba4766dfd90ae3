package com.melrodex.shots.presenters;

import com.melrodex.shots.BackgroundTask;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.List;

/**
 * Builds a loader's items and hands them to its listener in one call.
 */
final class LoaderTask extends BackgroundTask
{
    private BaseTimelineLoader loader;


    LoaderTask(BaseTimelineLoader loader)
    {
        this.loader = loader;
    }


    @Override
    protected final void execute()
    {
        final List<TimelineItem> items = loader.buildItems();
        // The listener is read when the task runs, not when it was scheduled.
        loader.listener.onTimelineLoaded(items);
    }
}
