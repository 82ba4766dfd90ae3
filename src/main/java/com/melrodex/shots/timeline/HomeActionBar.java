/*
 * Declares only the nested ABLayout enum with four timeline layout constants.
 */
package com.melrodex.shots.timeline;

public class HomeActionBar {

    public enum ABLayout {
        HOME_TIMELINE,
        USER_TIMELINE,
        PROFILE_TIMELINE,
        ME_TIMELINE
    }
}
