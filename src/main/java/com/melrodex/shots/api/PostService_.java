/*
 * Builds the post service's repositories and clients on creation, then routes three post actions
 * from intents to PostService: loading one post, reporting a resource and closing an ad.
 * Dependencies are set on the inherited fields before super.onCreate runs. Each action needs a
 * non-null extras bundle, and an intent that fails every test does nothing.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.api.flow.FlowEvent;

public final class PostService_
    extends PostService
{
    public static PostServiceRequest create(Context context) {
        return new PostServiceRequest(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
        appData = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        com.melrodex.shots.util.SharedLangUtils.getInstance(this);
        session = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        dataManager = com.melrodex.shots.data.PostRepositoryImpl.getInstance(this);
        dbRepository = com.melrodex.shots.data.PostCacheProvider.getInstance(this);
        feedStore = com.melrodex.shots.data.ViewCountStoreSingleton.getInstance(this);
        buddyStore = com.melrodex.shots.data.BuddyRepositoryImpl.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Dispatch runs only after the superclass has handled the same intent.
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras;
        if (("loadSinglePost".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            // Absent extras fall back to Bundle defaults: postId 0, fromNotification false and
            // pushNumber 0. flowInfo is null when absent, since it is read through
            // getSerializable.
            super.loadSinglePost(extras.getLong("postId"), extras.getBoolean("fromNotification"), extras.getInt("pushNumber"), (FlowEvent)extras.getSerializable("flowInfo"));
        } else
        if (("reportInappropriate".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            // resourceId reads as 0 when the key is missing.
            super.reportInappropriate(extras.getLong("resourceId"));
        } else
        if (("closeAd".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            // adId reaches closeAd2 as null when the key is missing.
            super.closeAd2(extras.getString("adId"));
            return;
        }
    }

}
