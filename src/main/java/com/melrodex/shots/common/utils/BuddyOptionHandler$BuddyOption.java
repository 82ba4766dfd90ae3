package com.melrodex.shots.common.utils;

import com.shots.android.R;

/**
 * Each option carries the string resource used for its menu label.
 */
public enum BuddyOptionHandler$BuddyOption {
    IGNORE(R.string.ignore),
    BLOCK(R.string.block);

    private int stringRes;

    BuddyOptionHandler$BuddyOption(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringId() {
        return stringRes;
    }
};
