/*
 * Provides one LangUtils for the process, created on the first getInstance call from the
 * application context and returned unchanged afterwards.
 */
package com.melrodex.shots.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedLangUtils extends LangUtils {

    private static SharedLangUtils instance = null;
    /**
     * Separate from the LangUtils field of the same name; it only carries the context until it is
     * copied across.
     */
    private Context context;

    private SharedLangUtils(final Context context) {
        this.context = context;
    }

    public static SharedLangUtils getInstance(final Context context) {
        if (instance == null) {
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            final SharedLangUtils langUtils = new SharedLangUtils(context.getApplicationContext());
            instance = langUtils;
            // hands the root context to the superclass field
            ((LangUtils) langUtils).context = langUtils.context;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
