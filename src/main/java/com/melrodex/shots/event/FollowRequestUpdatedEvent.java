/*
 * Event type whose only constructor takes a FollowRequestDb record; it declares no fields.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;

public class FollowRequestUpdatedEvent {

    public FollowRequestUpdatedEvent(FollowRequestDb request) {
    }
}
