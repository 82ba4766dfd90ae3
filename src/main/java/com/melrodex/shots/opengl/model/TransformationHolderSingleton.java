package com.melrodex.shots.opengl.model;

import android.content.Context;

public final class TransformationHolderSingleton extends
		TransformationHolder {

    private static TransformationHolderSingleton instance = null;

    /**
     * Created on the first call and reused afterwards. The constructor keeps no context, so
     * nothing beyond the application context is reachable.
     */
    public static TransformationHolderSingleton getInstance(Context context) {
        if (instance == null) {
            org.androidannotations.a.c.c scope = org.androidannotations.a.c.c.a((org.androidannotations.a.c.c) null);
            instance = new TransformationHolderSingleton(context.getApplicationContext());
            org.androidannotations.a.c.c.a(scope);
        }
        return instance;
    }

    private TransformationHolderSingleton(Context context) {
    }

}
