/*
 * Concrete push service that the receiver starts. Its onCreate fills the base class's repository
 * fields from the repositories' getInstance factories, which onHandleIntent and
 * NotificationCallbacksImpl read.
 */
package com.melrodex.shots.gcm;

import android.os.Handler;
import android.os.Looper;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class GCMIntentService_ extends BaseGcmIntentService {
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate() {
        // Runs before super.onCreate, so the fields are set before onStartCommand can hand an
        // intent to the executor.
        init_();
        super.onCreate();
    }

    private void init_() {
        new AppPreferences(this);
        this.cache = BuddyRepositoryImpl.getInstance(this);
        this.dataStore = NotificationRepositoryProvider.getInstance(this);
        this.repository = PostRepositoryImpl.getInstance(this);
        SingletonCurrentUserRepository.getInstance(this);
    }

}
