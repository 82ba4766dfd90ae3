/*
 * ApiCallEvent subtype for followings calls, holding no fields of its own.
 */
package com.melrodex.shots.apiEvent;

import java.util.ArrayList;

public class UserFollowingsAPIEvent extends ApiCallEvent {

    public UserFollowingsAPIEvent() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
