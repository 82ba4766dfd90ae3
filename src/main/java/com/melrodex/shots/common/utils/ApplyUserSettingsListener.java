/*
 * Dialog click listener that stores two setting values on the cached current user, then starts a
 * UserService_ request to update the user info, built with the AdEventHandler's context.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.data.CurrentUserRepository;

final class ApplyUserSettingsListener implements DialogInterface.OnClickListener
{

    private AdEventHandler adEventHandler;
    private CurrentUserRepository dataStore;
    private String primaryValue;
    private String secondaryValue;

    ApplyUserSettingsListener(AdEventHandler adEventHandler, CurrentUserRepository dataStore, String primaryValue, String secondaryValue)
    {
        this.adEventHandler = adEventHandler;
        this.dataStore = dataStore;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    /**
     * Any button triggers this, since which is never checked; both values are set on the cached
     * user before the update request is started.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dataStore.getCachedUser().setPrimaryValue( primaryValue );
        dataStore.getCachedUser().setSecondaryValue( secondaryValue );

        UserService_.newBuilder( adEventHandler.context ).updateUserInfo().start();
    }

}
