/*
 * Fills LikeService's stores in onCreate and sends each intent to either toggleLike or loadLikers,
 * according to its action. Both actions read extras, so an intent without them does nothing.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.PostCacheProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class LikeService_ extends LikeService {

    public static LikeServiceBuilder intent(Context context) {
        return new LikeServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        database = BuddyRepositoryImpl.getInstance(this);
        // likeStore is the shared PostCacheProvider instance.
        likeStore = PostCacheProvider.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // Both actions depend on extras, so a bundle-less intent is dropped before its action is
        // examined.
        if (extras == null) {
            return;
        }
        if ("uploadLikeEmoji".equals(action)) {
            // A missing postId reads as 0 and a missing emoji or flowInfo as null; the values are
            // passed on unchecked.
            super.toggleLike(extras.getLong("postId"), extras.getString("emoji"), (FlowEvent) extras.getSerializable("flowInfo"));
        } else if ("loadLikersList".equals(action)) {
            // The cursor is an int extra, so an absent cursor reads as 0.
            super.loadLikers(extras.getLong("resourceId"), extras.getInt("cursor"));
        }
    }
}
