/*
 * One shared instance holds activities between their register and unregister calls, and every
 * access is synchronized.
 */
package com.melrodex.shots;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's activities that are created and not yet destroyed.
 */
final class ActivityRegistry {
    private static ActivityRegistry instance;

    /**
     * A LinkedHashSet ignores a second register of the same activity and keeps registration order.
     */
    private final Set<Activity> activities = new LinkedHashSet<Activity>();

    /**
     * Created lazily on the first call.
     */
    static synchronized ActivityRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    synchronized void register(Activity activity) {
        activities.add(activity);
    }

    synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }
}
