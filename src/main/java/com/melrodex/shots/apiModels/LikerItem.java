/*
 * One like: the user, their reaction resource and the time.
 */
package com.melrodex.shots.apiModels;

public class LikerItem {

    public GeneralUser user;
    public LikeResource resource;
    public long time;

}
