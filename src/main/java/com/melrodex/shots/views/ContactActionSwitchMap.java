/*
 * Lookup table from ContactAction ordinals to case numbers 1 to 3, used to switch on the enum.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.news.ContactAction;

final class ContactActionSwitchMap {
    /**
     * Sized to the enum's constant count; ordinals not set below keep the value 0.
     */
    static final int[] $SwitchMap$com$melrodex$shots$news$ContactAction = new int[ContactAction.values().length];

    static {
        // Each entry sits in its own try so a constant absent from the enum at run time leaves
        // only that entry unset instead of failing class initialisation.
        try {
            $SwitchMap$com$melrodex$shots$news$ContactAction[ContactAction.IGNORE_USER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melrodex$shots$news$ContactAction[ContactAction.BLOCK_USER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$melrodex$shots$news$ContactAction[ContactAction.REMOVE_USER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
