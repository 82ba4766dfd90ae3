/*
 * Pairs an answered post with its owner, as getPostDb reads them.
 */
package com.melrodex.shots.apiModels;

/**
 * The post that a feed item answers, with its owner.
 */
public class ReactTo {

    public PostResource resource;
    public GeneralUser user;

}
