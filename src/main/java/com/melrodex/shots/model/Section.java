/*
 * Mutable grouping of a title, a subtitle, an optional Header and a list of Items. The strings
 * start empty, the header starts null and the items start as a new empty ArrayList.
 */
package com.melrodex.shots.model;

import java.util.ArrayList;
import java.util.List;

public final class Section {
    private String title = "";
    private String subtitle = "";
    private List<Item> items = new ArrayList<>();
    private Header header = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the held list itself, so a caller's edits change this section's items.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(final List<Item> items) {
        // Stores the given reference as it is, so passing null makes getItems return null.
        this.items = items;
    }

    public void setHeader(final Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }
}
