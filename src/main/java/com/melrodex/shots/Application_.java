/*
 * Sets up the application object. onCreate stores this instance in a static field, then assigns
 * the inherited fields from preference classes built on this context and from the getInstance
 * methods of the data, sync, GCM and cache singletons. Only after that does it run the inherited
 * onCreate. getVersionName hands the stored instance to static callers. clearData clears nothing
 * on the calling thread: it queues a TaskRequest holding this application on BackgroundExecutor,
 * and super$clearData exposes the inherited clearData to that path.
 */
package com.melrodex.shots;

import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.SingletonLastScreenStore;
import com.melrodex.shots.data.SingletonShotsDbHelper;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.model.SyncManagerSingleton;
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;
import com.melrodex.shots.util.SharedGoogleApiHelper;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

public final class Application_ extends ShotsApplication
{
    /**
     * Null until onCreate runs; it is read through getVersionName.
     */
    private static ShotsApplication instance;

    public static ShotsApplication getVersionName()
    {
        return instance;
    }

    public void onCreate()
    {
        instance = this;
        pushHelper = new AppPreferences(this);
        radarPrefs = new RadarPrefs(this);
        cacheManager = new ShotsFeaturePreferences(this);
        sessionChecker = new InvitePrefs(this);
        // Both lookups discard their results, as does the SharedGoogleApiHelper.getInstance call
        // below; only the calls themselves take effect.
        getResources().getString(R.string.language_auto);
        getSystemService("clipboard");
        glModelManager = BitmapCacheSingleton.getInstance(this);
        accountManager = SingletonCurrentUserRepository.getInstance(this);
        gcmManager = SingletonGcmRegistrar.getInstance(this);
        SharedGoogleApiHelper.getInstance(this);
        dataManager = PostRepositoryImpl.getInstance(this);
        userSession = SingletonShotsDbHelper.getInstance(this);
        lastScreen = SingletonLastScreenStore.getInstance(this);
        langUtils = SharedLangUtils.getInstance(this);
        sessionManager = SyncManagerSingleton.getInstance(this);
        serverTimeOffset = AdSchedulePreferencesProvider.getInstance(this);
        syncManager = UploadManagerSingleton.getInstance(this);
        // Called last so that every inherited field above is already assigned when the inherited
        // onCreate starts.
        super.onCreate();
    }

    public void clearData()
    {
        // Does not call super.clearData directly. The request handed to
        // BackgroundExecutor.execute carries this application.
        org.androidannotations.api.BackgroundExecutor.execute(new TaskRequest(this, "", 0, ""));
    }

    // Runs the inherited implementation from the background task
    void super$clearData()
    {
        super.clearData();
    }
}
