/*
 * Server response to a user update, with big and small profile photo strings plus integer color
 * and profile values.
 */
package com.melrodex.shots.apiModels;

public class UserUpdateResponse extends ShotsServerResponse {
    public String profile_photo_big;
    public String profile_photo_small;
    public int color;
    public int profile;
}
