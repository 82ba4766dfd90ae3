/*
 * Integer range with a start and an end; end is -1 when the range is built from a start alone.
 */
package com.melrodex.shots.events;

public class RangeEvent {

    private int start;
    private int end;

    public static RangeEvent obtain() {
		// Returns the sticky RangeEvent held by the default greenrobot EventBus, or null if none
		// was posted sticky.
		return de.greenrobot.event.EventBus.getDefault().getStickyEvent(RangeEvent.class);
	}

    public RangeEvent(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public RangeEvent(int start) {
        this(start, -1);
    }

    public final int getStart() {
        return start;
    }

    public final int getEnd() {
        return end;
    }
}
