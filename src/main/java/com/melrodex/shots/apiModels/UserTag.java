/*
 * Plain data holder pairing a tagged user's username with a numeric id.
 */
package com.melrodex.shots.apiModels;

public class UserTag {
    public String username;
    public long id;
}
