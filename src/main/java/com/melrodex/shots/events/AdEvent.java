/*
 * Serializable holder for an ad's flow, plus text and timestamp that setters fill after
 * construction; text starts empty and timestamp at 0.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.api.flow.FlowEvent;

import java.io.Serializable;

public class AdEvent implements Serializable {
    private String text = "";
    private long timestamp = 0;
    /**
     * Serializing needs this to be null or a Serializable FlowEvent, or NotSerializableException
     * is thrown.
     */
    private FlowEvent adFlow;

    public AdEvent(FlowEvent adViewFlow) {
        adFlow = adViewFlow;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final FlowEvent getAdFlow() {
        return adFlow;
    }
}
