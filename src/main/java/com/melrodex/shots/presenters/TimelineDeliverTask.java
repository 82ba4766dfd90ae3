/*
 * Main-thread step of a timeline load. It passes the cards a TimelineLoadTask built, with the
 * presenter's timeline id, to the presenter's listener.
 */
package com.melrodex.shots.presenters;

import java.util.List;

final class TimelineDeliverTask implements Runnable {
    private TimelineLoadTask task;
    private List items;

    TimelineDeliverTask(TimelineLoadTask task, List items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public final void run() {
        task.presenter.listener.onTimelineLoaded(items, task.presenter.timeLineId);
    }
}
