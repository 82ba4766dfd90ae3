package com.melrodex.shots.ui.components;

/**
 * Table indexed by BottomMenu.SelectedItems ordinal that gives HOME, CHATS and NONE the case
 * numbers 1, 2 and 3, so a switch can branch on fixed numbers rather than on ordinals.
 */
final class SelectedItemsSwitchMap {
    static final int[] $SwitchMap$com$melrodex$shots$ui$components$BottomMenu$SelectedItems = new int[BottomMenu.SelectedItems.values().length];

    static {
        // Each entry is filled in its own try, so a NoSuchFieldError for one missing constant
        // leaves only that entry at its default 0.
        try {
            SelectedItemsSwitchMap.$SwitchMap$com$melrodex$shots$ui$components$BottomMenu$SelectedItems[BottomMenu.SelectedItems.HOME.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            SelectedItemsSwitchMap.$SwitchMap$com$melrodex$shots$ui$components$BottomMenu$SelectedItems[BottomMenu.SelectedItems.CHATS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            SelectedItemsSwitchMap.$SwitchMap$com$melrodex$shots$ui$components$BottomMenu$SelectedItems[BottomMenu.SelectedItems.NONE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {
        }
    }
}
