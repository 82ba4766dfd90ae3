/*
 * Mutable holder that pairs a title, empty by default, with an optional NameInfo that stays null
 * until setInfo is called.
 */
package com.melrodex.shots.model;

public final class Item {
    private String title = "";
    private NameInfo info = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setInfo(final NameInfo info) {
        this.info = info;
    }

    public NameInfo getInfo() {
        return info;
    }
}
