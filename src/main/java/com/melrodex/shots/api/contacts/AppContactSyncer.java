/*
 * Builds the one shared contact syncer for the app. getInstance creates it on the first call from
 * the application context and wires in the update preferences and contact store that ContactSyncer
 * reads. Every later call returns the same object.
 */
package com.melrodex.shots.api.contacts;

import android.content.Context;

import com.melrodex.shots.UpdatePreferences;
import com.melrodex.shots.data.ContactSyncerSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppContactSyncer extends ContactSyncer {

    private static AppContactSyncer instance;
    private Context appContext;

    private AppContactSyncer(Context appContext) {
        this.appContext = appContext;
    }

    // Creates the shared instance once and fills in its dependencies.
    public static AppContactSyncer getInstance(Context context) {
        if (instance == null) {
            // Clears the AndroidAnnotations view-change notifier while the bean is built; the
            // saved notifier is put back afterwards, so the caller's scope is unchanged.
            OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            AppContactSyncer instance = new AppContactSyncer(context.getApplicationContext());
            instance.syncPrefs = new UpdatePreferences(instance.appContext);
            instance.context = instance.appContext;
            instance.contactsStore = ContactSyncerSingleton.getInstance(instance.appContext);
            // Shared only once filled: address book changes reach here on several threads at once.
            AppContactSyncer.instance = instance;
            OnViewChangedNotifier.replaceNotifier(previousScope);
        }
        return instance;
    }

}
