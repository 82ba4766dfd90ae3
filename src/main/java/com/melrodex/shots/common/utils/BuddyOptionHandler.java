/*
 * Wraps the BuddyOption enum, whose constants pair each long-press option with the string resource
 * of its label; AdEventHandler switches on the same constants.
 */
package com.melrodex.shots.common.utils;

import com.shots.android.R;

/**
 * Holds the nested type BuddyOption.
 */
public final class BuddyOptionHandler {
    /**
     * Each option carries the string resource used for its menu label.
     */
    public enum BuddyOption {
        IGNORE(R.string.ignore),
        BLOCK(R.string.block);

        private int stringRes;

        BuddyOption(int stringRes) {
            this.stringRes = stringRes;
        }

        public int getStringId() {
            return stringRes;
        }
    }
}
