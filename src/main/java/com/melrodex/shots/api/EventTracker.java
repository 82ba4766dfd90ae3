/*
 * Queues analytics events. trackEvent returns at once after handing an EventTrackerTask to the
 * executor, and the task later builds and sends the request using this tracker's serviceClient.
 */
package com.melrodex.shots.api;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;

@EBean
public class EventTracker {

    static final String longTag = EventTracker.class.getSimpleName();

    /*
     * Events are sent one after another on a single background thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    BaseApiClient serviceClient;

    /**
     * The params map is stored, not copied, so changing it after this call can change what is
     * sent.
     */
    public final void trackEvent(final String eventLabel, final Map<String, String> params) {
        this.executor.submit(new EventTrackerTask(this, params, eventLabel));
    }
}
