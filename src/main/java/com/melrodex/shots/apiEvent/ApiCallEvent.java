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

}
