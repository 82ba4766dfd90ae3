/*
 * Holds a lookup table that turns each timeline item type into a small case number from 1 to 5,
 * which switches on item type in this package can use.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.timeline.CustomItem;

final class ItemTypeSwitchMap {
    /**
     * The table is sized from the enum's values, so every ordinal is a valid index. Types not
     * assigned below keep Java's default of 0.
     */
    static final int[] $SwitchMap$com$melrodex$shots$timeline$CustomItem$ItemType = new int[CustomItem.ItemType.values().length];

    // Maps item type ordinals to case indices; constants missing at runtime are skipped.
    static {
        try {
            // For example, if CONNECT_ADDRESS_BOOK has ordinal 0, entry 0 becomes 1, and a switch
            // on the table jumps to case 1 for it.
            $SwitchMap$com$melrodex$shots$timeline$CustomItem$ItemType[CustomItem.ItemType.CONNECT_ADDRESS_BOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melrodex$shots$timeline$CustomItem$ItemType[CustomItem.ItemType.VERIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melrodex$shots$timeline$CustomItem$ItemType[CustomItem.ItemType.EMPTY_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melrodex$shots$timeline$CustomItem$ItemType[CustomItem.ItemType.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$melrodex$shots$timeline$CustomItem$ItemType[CustomItem.ItemType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
