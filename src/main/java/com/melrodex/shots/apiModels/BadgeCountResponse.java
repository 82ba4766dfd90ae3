/*
 * Server reply whose counters field holds the badge counts that BadgeCount converts.
 */
package com.melrodex.shots.apiModels;

public class BadgeCountResponse extends ShotsServerResponse {

    public BadgeCount counters;

}
