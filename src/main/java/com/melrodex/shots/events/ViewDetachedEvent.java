/*
 * Pairs a view id with its saved Android Bundle state in public fields.
 */
package com.melrodex.shots.events;

import android.os.Bundle;

public class ViewDetachedEvent {

    public Bundle state;
    public long viewId;

    public ViewDetachedEvent(long viewId, Bundle state) {
        this.viewId = viewId;
        this.state = state;
    }
}
