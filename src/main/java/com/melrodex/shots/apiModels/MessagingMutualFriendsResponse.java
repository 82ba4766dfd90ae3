/*
 * Converts the users list into BuddyDb rows for saving.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

import java.util.ArrayList;

/**
 * The users that follow each other with the current user, the ones a message can go to.
 */
public class MessagingMutualFriendsResponse extends ShotsServerResponse {

    public ArrayList<GeneralUser> users;

    /**
     * One BuddyDb per user, in the server's order; null when the reply has no users list.
     */
    public ArrayList<BuddyDb> getBuddyDbs() {
        if (users == null) {
            return null;
        }
        // A new list is built on every call, so repeated calls convert again and return separate
        // lists. An empty users list gives an empty list, not null.
        ArrayList<BuddyDb> buddyDbs = new ArrayList<>();
        for (GeneralUser user : users) {
            buddyDbs.add(user.getBuddyDb());
        }
        return buddyDbs;
    }
}
