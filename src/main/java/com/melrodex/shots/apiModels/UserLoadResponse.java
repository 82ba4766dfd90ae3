package com.melrodex.shots.apiModels;

/**
 * User load response.
 */
public class UserLoadResponse extends ShotsServerResponse {
    /**
     * The loaded user sits under userinfo. It may be null.
     */
    public GeneralUser userinfo;
}
