package com.melrodex.shots.apiModels;

import java.util.ArrayList;

/**
 * Response for user search
 */
public class UserSearchResponse extends ShotsServerResponse {
    /**
     * Result list for a search. It may be null or empty.
     */
    public ArrayList<GeneralUser> users;
}
