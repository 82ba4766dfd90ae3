/*
 * Keeps one process-wide tracker registered with the Application. It counts activity starts minus
 * stops, and treats a rise from 0 as entering the foreground and a fall to 0 as leaving it, unless
 * a configuration change caused the stop. Callbacks added through addCallback stay in a static
 * list for the life of the process.
 */
package com.melrodex.shots.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melrodex.shots.api.SessionService_;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the started activities of the process, so that the app knows whether it is in the
 * foreground, and tells its callbacks when the app comes to the foreground. The usage session
 * (SessionService_) starts when the app comes to the foreground, moves its stop date at each
 * pause and is sent when the app leaves the foreground.
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /** Told each time the first activity of the app starts. */
    public interface Callback {
        void onForeground(Activity activity);
    }

    /**
     * Set once under the class lock and never cleared.
     */
    private static AppLifecycleTracker instance;
    private static final List<Callback> callbacks = new ArrayList<Callback>();

    private int startedActivities;
    /**
     * Copied from the last stopped activity, so the stop and start of a rotation are not taken as
     * leaving and returning.
     */
    private boolean changingConfigurations;

    public static synchronized void initialize(Application application) {
        if (instance == null) {
            instance = new AppLifecycleTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static synchronized AppLifecycleTracker getInstance(Context context) {
        // Casting the application context lets any context register the tracker on first use.
        initialize((Application) context.getApplicationContext());
        return instance;
    }

    public static synchronized void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count: on a change from 0 to 1 with no configuration
        // change, the session start date is reset and every callback runs, while a restart after a
        // rotation skips both.
        if (startedActivities++ == 0 && !changingConfigurations) {
            SessionService_.create(activity).action("changeStartDate").start();
            for (Callback callback : callbacks) {
                callback.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        // The count guard keeps the count from going negative when an activity that started before
        // the tracker registered is stopped.
        if (startedActivities > 0 && --startedActivities == 0 && !changingConfigurations) {
            SessionService_.create(activity).action("sendSessionToServer").start();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SessionService_.create(activity).changeStopDate().start();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
