/*
 * Mutable name and description pair. Both start as empty strings rather than null, so reading an
 * unset instance gives empty text.
 */
package com.melrodex.shots.model;

public final class NameInfo {
    private String name = "";
    private String description = "";

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
