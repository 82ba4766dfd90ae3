/*
 * Plain data holder for a hashtag's name and id.
 */
package com.melrodex.shots.apiModels;

public class HashTag {

    public String name;
    public long id;

}
