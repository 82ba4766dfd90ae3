/*
 * Carries one TimeLineId.Type, fixed at construction and read through getType.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.model.TimeLineId;

public class ResetScrollPosition {

	private TimeLineId.Type type;

	public ResetScrollPosition(TimeLineId.Type type) {
		this.type = type;
	}

	public final TimeLineId.Type getType() {
		return type;
	}
}
