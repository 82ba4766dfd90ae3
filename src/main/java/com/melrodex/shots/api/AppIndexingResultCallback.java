/*
 * Receives the result of an App Indexing start or end call. Only when the status succeeds does it
 * pass on a message naming the view title and whether the call was the start or the end; a failed
 * status produces nothing.
 */
package com.melrodex.shots.api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class AppIndexingResultCallback implements ResultCallback {

    private boolean isStart;

    private String viewTitle;

    AppIndexingResultCallback(final TimelineTrackingService service, final boolean isStart,
            final String viewTitle) {
        super();
        this.isStart = isStart;
        this.viewTitle = viewTitle;
    }

    @Override
    public final void onResult(final Result result) {
        // The result is assumed to be a Status, and any other Result type throws
        // ClassCastException.
        final Status status = (Status) result;
        String moment = isStart ? "start" : "end";
        if (status.isSuccess()) {
            android.support.v4.d.a_2.b(TimelineTrackingService.logTag,
                    "App Indexing API: Recorded " + viewTitle + " view " + moment + " successfully.");
        }
    }
}
