/*
 * Fills TimelineFeedLoader's stores in onCreate and sends each intent to one timeline, news or
 * suggestion method, according to its action. Only downloadNews works without extras; every other
 * action returns early when the bundle is missing. Several stores come from singletons shared
 * across services, so what one action writes is visible to the others.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.data.MyNewsRepositoryProvider;
import com.melrodex.shots.data.PostCacheProvider;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.ViewCountStoreSingleton;
import com.melrodex.shots.model.TimeLineId;

public final class ListsService_ extends TimelineFeedLoader {

    public static ListsRequestBuilder intent(Context context) {
        return new ListsRequestBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        // The store fields are filled from singleton getInstance calls, except followRequestStore,
        // which comes from FollowRequestRepositoryImpl.create.
        buddyStore = BuddyRepositoryImpl.getInstance(this);
        adStore = DataManager.getInstance(this);
        timelineStore = PostRepositoryImpl.getInstance(this);
        newsRepo = MyNewsRepositoryProvider.getInstance(this);
        postCache = ViewCountStoreSingleton.getInstance(this);
        postStore = PostCacheProvider.getInstance(this);
        followRequestStore = FollowRequestRepositoryImpl.create(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // downloadNews takes no input, so it runs and returns before extras are checked.
        if ("downloadNews".equals(action)) {
            super.refreshNewsFeed();
            return;
        }
        if (extras == null) {
            return;
        }
        if ("load".equals(action)) {
            // shift is read with getSerializable and cast to Long, so an absent key gives null
            // rather than 0; loadTimeline must accept a null shift.
            super.loadTimeline((TimeLineId) extras.getSerializable("timeLineId"), (Long) extras.getSerializable("shift"));
        } else if ("timeLineProcessJson".equals(action)) {
            // The timeline arrives as a raw JSON string extra, paired with the TimeLineId it
            // belongs to.
            super.parseTimelineJson(extras.getString("response"), (TimeLineId) extras.getSerializable("timeLineId"));
        } else if ("filterList".equals(action)) {
            super.loadNewsByFilter(extras.getString("filterType"));
        } else if ("loadRecommendedUsers".equals(action)) {
            // cursor is an int extra and reads as 0 when absent.
            super.loadSuggested(extras.getInt("cursor"));
        }
    }
}
