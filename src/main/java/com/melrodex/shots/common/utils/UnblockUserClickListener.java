/*
 * Dialog click listener that calls blockUser on the given profile whichever button is pressed; the
 * UserOptionHandler argument is not kept.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

import com.melrodex.shots.model.BuddyWrapper;

final class UnblockUserClickListener implements DialogInterface.OnClickListener
{
    private BuddyWrapper profile;

    UnblockUserClickListener(UserOptionHandler userOptionHandler, BuddyWrapper profile)
    {
        this.profile = profile;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        profile.blockUser();
    }
}
