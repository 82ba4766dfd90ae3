/*
 * Sets up the friends-import service and forwards an importFriends intent to FriendsImportService.
 * onCreate assigns the inherited dependency fields before super.onCreate, so the superclass starts
 * with them set.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.model.FriendsImportType;

public final class PlatformService_
    extends FriendsImportService
{
    public static PlatformServiceRequest create(Context context) {
        return new PlatformServiceRequest(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
        session = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        com.melrodex.shots.util.SharedLangUtils.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        appData = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        buddyStore = com.melrodex.shots.data.BuddyRepositoryImpl.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras;
        // Only importFriends with a non-null extras bundle is handled; any other action, or
        // missing extras, does nothing. importType comes from getSerializable, so the superclass
        // receives null when the key is absent.
        if (("importFriends".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.importFriends((FriendsImportType)extras.getSerializable("importType"));
        }
    }

}
