/*
 * Process-wide TransformationHolder created on the first request and shared afterwards, so a state
 * stored into it is seen by every later caller.
 */
package com.melrodex.shots.opengl.model;

import android.content.Context;

public final class TransformationHolderSingleton extends
		TransformationHolder {

    private static TransformationHolderSingleton instance = null;

    public static TransformationHolderSingleton getInstance(Context context) {
        if (instance == null) {
            // The notifier returned here is restored once the instance is built.
            org.androidannotations.api.view.OnViewChangedNotifier scope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            instance = new TransformationHolderSingleton(context.getApplicationContext());
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private TransformationHolderSingleton(Context context) {
    }

}
