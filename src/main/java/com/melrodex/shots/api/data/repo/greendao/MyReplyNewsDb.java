/*
 * Plain value holder for seven fields, set together by the full constructor or one at a time
 * through setters. The accessors are camel-case names over snake-case fields. There is no id
 * field, so nothing in an instance identifies a row.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table MY_REPLY_NEWS_DB: one field per column, in column order.
 */
public class MyReplyNewsDb {

    private long time;
    /**
     * buddy_id and post_resource_id are primitive longs, so they are 0 rather than null after the
     * no-arg constructor; the String fields start as null.
     */
    private long buddy_id;
    private String buddy_user_name;
    private String buddy_user_icon;
    private String resource_description;
    private long post_resource_id;
    private String post_preview_icon;

    public MyReplyNewsDb() {
    }

    /**
     * Arguments follow the field order; time, buddy_id and post_resource_id are all long, so
     * swapping them compiles without error.
     */
    public MyReplyNewsDb(long time, long buddy_id, String buddy_user_name, String buddy_user_icon, String resource_description, long post_resource_id, String post_preview_icon) {
        this.time = time;
        this.buddy_id = buddy_id;
        this.buddy_user_name = buddy_user_name;
        this.buddy_user_icon = buddy_user_icon;
        this.resource_description = resource_description;
        this.post_resource_id = post_resource_id;
        this.post_preview_icon = post_preview_icon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A camel-case getter over the snake-case field buddy_id; this getter and the setters store
     * and return values as given, with no checks.
     */
    public long getBuddyId() {
        return buddy_id;
    }

    public void setBuddyId(long buddy_id) {
        this.buddy_id = buddy_id;
    }

    public String getBuddyUserName() {
        return buddy_user_name;
    }

    public void setBuddyUserName(String buddy_user_name) {
        this.buddy_user_name = buddy_user_name;
    }

    public String getBuddyUserIcon() {
        return buddy_user_icon;
    }

    public void setBuddyUserIcon(String buddy_user_icon) {
        this.buddy_user_icon = buddy_user_icon;
    }

    public String getResourceDescription() {
        return resource_description;
    }

    public void setResourceDescription(String resource_description) {
        this.resource_description = resource_description;
    }

    public long getPostResourceId() {
        return post_resource_id;
    }

    public void setPostResourceId(long post_resource_id) {
        this.post_resource_id = post_resource_id;
    }

    public String getPostPreviewIcon() {
        return post_preview_icon;
    }

    public void setPostPreviewIcon(String post_preview_icon) {
        this.post_preview_icon = post_preview_icon;
    }
}
