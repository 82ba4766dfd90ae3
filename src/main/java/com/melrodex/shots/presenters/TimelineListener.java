/*
 * Callback that receives a timeline's built cards on the main thread, together with the id they
 * belong to.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.List;

public interface TimelineListener extends PresenterListener {

    void onTimelineLoaded(List<TimeLineCard> items, TimeLineId timeLine);

}
