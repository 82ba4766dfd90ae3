/*
 * Callback that receives the list built by a BaseTimelineLoader, called from its background task.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.timeline.TimelineItem;

import java.util.List;

public interface TimelineListener2 extends PresenterListener
{
    void onTimelineLoaded(List<TimelineItem> items);
}
