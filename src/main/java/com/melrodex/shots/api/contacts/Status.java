/*
 * Three invite states a contact can be in, from none to accepted.
 */
package com.melrodex.shots.api.contacts;

public enum Status {

    NOT_INVITED,
    INVITE_SENT,
    INVITE_ACCEPTED

}
