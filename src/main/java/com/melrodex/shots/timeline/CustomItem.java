/*
 * Wraps a single ItemType in a public field that callers may reassign.
 */
package com.melrodex.shots.timeline;

public final class CustomItem {

    public ItemType type;

    public CustomItem(ItemType type) {
        this.type = type;
    }

    public enum ItemType {
        CONNECT_ADDRESS_BOOK,
        VERIFICATION,
        EMPTY_LIST,
        LOADING,
        NONE,
    }

}
