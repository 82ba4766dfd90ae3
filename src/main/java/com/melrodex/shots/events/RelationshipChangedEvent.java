/*
 * Event holding a user id, the action taken on that user and the resulting RelationshipStatus, all
 * set only in the constructor and read through getters with no setters.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.api.flow.RelationshipStatus;

public final class RelationshipChangedEvent {
    private RELATIONSHIP_ACTION_EVENT action;
    private long userId;
    private RelationshipStatus relationship;

    /**
     * The three relationship changes the event can report.
     */
    public enum RELATIONSHIP_ACTION_EVENT {
        ADD_USER, REMOVE_USER, CANCEL_REQUEST_USER
    }

    public RelationshipChangedEvent(final long userId, final RELATIONSHIP_ACTION_EVENT action, final RelationshipStatus relationship) {
        super();

        this.userId = userId;
        this.action = action;
        this.relationship = relationship;
    }

    public final RELATIONSHIP_ACTION_EVENT getAction() {
        return action;
    }

    public final long getUserId() {
        return userId;
    }

    public final RelationshipStatus getRelationship() {
        return relationship;
    }
}
