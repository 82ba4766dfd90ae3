package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

import com.melrodex.shots.model.BuddyWrapper;

/**
 * Reports the profile to the server (cancelFollowRequest sends the report request); the
 * UserOptionHandler argument is not kept.
 */
final class ReportUserClickListener implements DialogInterface.OnClickListener
{
    private BuddyWrapper profile;

    ReportUserClickListener(UserOptionHandler userOptionHandler, BuddyWrapper profile)
    {
        this.profile = profile;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        profile.cancelFollowRequest();
    }
}
