/*
 * Bundles a selected action with the context it applies to: an id, a buddy, a contact record, a
 * follow request, a timeline item, a serializable payload and a flow. The single constructor sets
 * all of them once, and final getters read them back.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.timeline.IdAndName;

import java.io.Serializable;

public class ActionSelectedEvent {

	/**
	 * Enum<?> lets a constant of any enum type be stored here.
	 */
	private Enum<?> action;
	private long id;
	private BuddyWrapper item;
	private ContactRecord contact;
	private FollowRequest actionType;
	private IdAndName timelineItem;
	private Serializable payload;
	private FlowEvent flow;

	public ActionSelectedEvent(Enum<?> action, Serializable payload, long id,
			BuddyWrapper item, ContactRecord cr, FollowRequest actionType,
			IdAndName timelineItem, FlowEvent flow) {
		super();
		this.action = action;
		this.payload = payload;
		this.id = id;
		this.flow = flow;
		this.item = item;
		this.contact = cr;
		this.actionType = actionType;
		this.timelineItem = timelineItem;
	}

	public final String getPayloadString() {
		// Class.cast throws ClassCastException if payload is not a String, and returns null when
		// payload is null.
		return String.class.cast(payload);
	}

	public final long getId() {
		return id;
	}

	public final Enum<?> getAction() {
		return action;
	}

	public final FlowEvent getFlow() {
		return flow;
	}

	public final BuddyWrapper getItem() {
		return item;
	}

	public final ContactRecord getContact() {
		return contact;
	}

	public final FollowRequest getActionType() {
		return actionType;
	}

	public final IdAndName getTimelineItem() {
		return timelineItem;
	}

}
