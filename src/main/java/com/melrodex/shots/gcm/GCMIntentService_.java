package com.melrodex.shots.gcm;

import android.os.Handler;
import android.os.Looper;

import com.melrodex.shots.AppPreferences_;
import com.melrodex.shots.data.BuddyRepositoryImpl_;
import com.melrodex.shots.data.NotificationRepositoryProvider_;
import com.melrodex.shots.data.PostRepositoryImpl_;
import com.melrodex.shots.data.SingletonCurrentUserRepository_;

public final class GCMIntentService_ extends BaseGcmIntentService {
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate() {
        // The fields must be filled before super.onCreate(), so the base service never runs with
        // null repositories.
        init_();
        super.onCreate();
    }

    /**
     * These assignments fill the base class fields that onHandleIntent and
     * NotificationCallbacksImpl read.
     */
    private void init_() {
        new AppPreferences_(this);
        this.cache = BuddyRepositoryImpl_.getInstance_(this);
        this.dataStore = NotificationRepositoryProvider_.getInstance_(this);
        this.repository = PostRepositoryImpl_.getInstance_(this);
        SingletonCurrentUserRepository_.getInstance_(this);
    }

}
