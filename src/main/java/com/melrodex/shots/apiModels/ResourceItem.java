/*
 * Holds one feed entry; PostResource.getPostDb takes its user and react_to for the stored row.
 */
package com.melrodex.shots.apiModels;

/**
 * One feed entry: a post with its owner and the post it answers, or an in-house ad.
 */
public class ResourceItem {

    public PostResource resource;
    public GeneralUser user;
    public ReactTo react_to;
    public long time;
    public AdResource ad;

}
