/*
 * Flow param for an ad id (src "ad") or for an event, whose value is stored under event_time.
 */
package com.melrodex.shots.api.flow.analytics;

public class PostFlowParam extends FlowParam<Object> {
    public PostFlowParam(String adId) {
        super("ad", "ad_id", adId);
    }
    public PostFlowParam(long eventId) {
        super("event", "event_time", Long.valueOf(eventId));
    }
}
