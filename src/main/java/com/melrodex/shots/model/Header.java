/*
 * Mutable holder for a title and a NameInfo. The title starts as an empty string and the info
 * stays null until setInfo is called.
 */
package com.melrodex.shots.model;

public final class Header {
    private String title = "";
    private NameInfo info = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public NameInfo getInfo() {
        return info;
    }

    public void setInfo(final NameInfo info) {
        this.info = info;
    }
}
