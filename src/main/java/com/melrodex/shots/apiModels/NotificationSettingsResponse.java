/*
 * Carries the user's alert settings on top of the standard reply fields.
 */
package com.melrodex.shots.apiModels;

/**
 * The user's alert settings as the server holds them after a read or a change.
 */
public class NotificationSettingsResponse extends ShotsServerResponse {

    public Alerts alerts;
}
