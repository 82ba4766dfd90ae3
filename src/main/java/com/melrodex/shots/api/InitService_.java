/*
 * Fills InitServiceImpl's stores in onCreate and runs initAppSetting for the matching action. It
 * also overrides processMessagingList so the thread list is saved on a BackgroundExecutor task,
 * not on the calling thread. The task reaches back into the service through the static bridge,
 * which calls the superclass's processMessagingList to do the actual save.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.apiModels.MessagingListResponse;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

import org.androidannotations.api.BackgroundExecutor;

public final class InitService_ extends InitServiceImpl {

    public static InitServiceBuilder intent(Context context) {
        return new InitServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        database = BuddyRepositoryImpl.getInstance(this);
        // sessionStore and configStore are new preference objects each time the service is
        // created; threadStore is a shared instance.
        sessionStore = new RadarPrefs(this);
        configStore = new ShotsFeaturePreferences(this);
        threadStore = AppDataStore.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // This is the only action handled; any other action, and the extras, are ignored.
        if ("initAppSetting".equals(intent.getAction())) {
            super.initAppSetting();
        }
    }

    /**
     * Saves the thread list on a background task, like MessagingService_.handleThreadList.
     */
    @Override
    final void processMessagingList(MessagingListResponse response, Long maxId, boolean isPullToRefresh) {
        // Returns at once. The list is saved only when BackgroundExecutor runs the
        // InitServiceTask, so a caller cannot assume it is stored when this call returns.
        BackgroundExecutor.execute(new InitServiceTask(this, "", 0, "", response, maxId, isPullToRefresh));
    }

    /**
     * A static path to the private saveMessagingList for code that holds only the service object.
     */
    static void access$2900(InitService_ service, MessagingListResponse response, Long maxId, boolean isPullToRefresh) {
        service.saveMessagingList(response, maxId, isPullToRefresh);
    }

    private void saveMessagingList(MessagingListResponse response, Long maxId, boolean isPullToRefresh) {
        // Calls the superclass version on purpose: calling this.processMessagingList here would
        // queue another task instead of saving.
        super.processMessagingList(response, maxId, isPullToRefresh);
    }
}
