/*
 * Holds the reaction value attached to a like.
 */
package com.melrodex.shots.apiModels;

public class LikeResource {

    public String reaction;

}
