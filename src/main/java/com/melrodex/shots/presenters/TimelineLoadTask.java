/*
 * Background step of a timeline load. It builds cards with the presenter's loadCards on the
 * executor thread, then posts a TimelineDeliverTask to the main looper.
 */
package com.melrodex.shots.presenters;

import android.os.Handler;
import android.os.Looper;

import com.melrodex.shots.timeline.TimeLineCard;

import java.util.List;

final class TimelineLoadTask implements Runnable {

    final TimelinePresenter presenter;

    TimelineLoadTask(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final List<TimeLineCard> items = presenter.loadCards();
        // A Handler on the main looper makes delivery happen on the UI thread, whichever thread
        // ran this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TimelineDeliverTask(this, items));
    }
}
