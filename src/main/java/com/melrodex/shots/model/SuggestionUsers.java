/*
 * Holds the list by reference; serializing it into the extra needs every BuddyWrapper in it to be
 * Serializable too.
 */
package com.melrodex.shots.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The users suggested after a follow, carried as one Serializable extra of the
 * FOLLOWING_FINISHED broadcast.
 */
public class SuggestionUsers implements Serializable {

    public final ArrayList<BuddyWrapper> users;

    public SuggestionUsers(ArrayList<BuddyWrapper> users) {
        this.users = users;
    }
}
