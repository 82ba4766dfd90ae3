/*
 * Paging position that list replies carry in the shared response envelope's pageInfo.
 */
package com.melrodex.shots.apiModels;

/**
 * Paging position of a list reply: cursor for followers and following, last_id for feeds.
 */
public class PageInfo {

    public int cursor;
    public String last_id;

}
