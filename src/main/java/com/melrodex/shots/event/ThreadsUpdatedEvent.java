/*
 * Event type with no fields, built with or without a boolean argument.
 */
package com.melrodex.shots.event;

public class ThreadsUpdatedEvent {

    public ThreadsUpdatedEvent() {}

    public ThreadsUpdatedEvent(boolean s) {
	}
}
