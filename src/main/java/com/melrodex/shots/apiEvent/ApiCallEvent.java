package com.melrodex.shots.apiEvent;

import java.util.List;

/**
 * Base for API call events. active starts false, and title, subtitle and items start null until
 * set.
 */
public class ApiCallEvent {
    private boolean active;

    private String title;

    private String subtitle;

    private List<String> items;


    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }


    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }


    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return subtitle;
    }


    public final List<String> getItems() {
        return items;
    }

    /**
     * The list is kept by reference, not copied. BuddyEvent passes an Arrays.asList view, so
     * adding to or removing from it throws.
     */
    public final void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * The names the services set them by: the calling service or filter is the title, the action
     * the subtitle, the list of actions the items, and success the active flag.
     */
    public final void setSuccess(boolean success) {
        this.active = success;
    }

    public final void setTag(String tag) {
        this.title = tag;
    }

    public final void setFilter(String filter) {
        this.title = filter;
    }

    public final void setAction(String action) {
        this.subtitle = action;
    }

    public final void setActions(List<String> actions) {
        this.items = actions;
    }
}
