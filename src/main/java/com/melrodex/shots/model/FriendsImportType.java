/*
 * Three constants naming the kinds of friend import the app distinguishes.
 */
package com.melrodex.shots.model;

public enum FriendsImportType {
    Contacts,
    Instagram,
    Twitter
}
