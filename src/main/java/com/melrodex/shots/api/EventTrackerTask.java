/*
 * Runs on the tracker's executor thread. It turns the tags map into a JSON object and posts it
 * with the event name to the /event endpoint.
 */
package com.melrodex.shots.api;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

final class EventTrackerTask implements Runnable {

    private Map tags;

    private String eventName;

    private EventTracker tracker;

    EventTrackerTask(final EventTracker tracker, final Map ad, final String src) {
        this.tracker = tracker;
        this.tags = ad;
        this.eventName = src;
    }

    @Override
    public final void run() {
        final JsonObject jsonTag = new JsonObject();
        // Each key and value is cast to String, so a map holding other types throws
        // ClassCastException. A null map fails here before any request is built.
        for (Map.Entry pairs : (Set<Map.Entry>) tags.entrySet()) {
            jsonTag.addProperty((String) pairs.getKey(), (String) pairs.getValue());
        }
        final RequestParams params = new RequestParams("/event");
        params.addParam("event", eventName);
        params.addParamValue("tags", jsonTag);
        final Map<String, String> allParams = tracker.serviceClient.buildParams(params, null);
        tracker.serviceClient.getApiInterface().trackEvent(allParams,
                new EventTrackerCallback(this));
    }
}
