/*
 * Server reply to a password change that carries a Keys pair.
 */
package com.melrodex.shots.apiModels;

public class ChangePasswordResponse extends ShotsServerResponse {

    public Keys keys;
}
