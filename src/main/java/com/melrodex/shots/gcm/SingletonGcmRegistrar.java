package com.melrodex.shots.gcm;

import android.content.Context;

import com.melrodex.shots.DeviceIdProviderImpl_;
import com.melrodex.shots.data.NotificationRepositoryProvider_;
import com.melrodex.shots.data.SingletonCurrentUserRepository_;

/**
 * Синглтон, инициализирующийся при первом обращении;
 * регистрация выполняется в фоновом потоке
 */
public final class SingletonGcmRegistrar extends GcmRegistrar {

    private static SingletonGcmRegistrar instance;
    private Context appContext;


    private SingletonGcmRegistrar(Context context) {
        this.appContext = context;
    }

    public static SingletonGcmRegistrar getInstance(Context context) {
        if (instance == null) {
            org.androidannotations.a.c.c previousScope_ = org.androidannotations.a.c.c.a((org.androidannotations.a.c.c) null);
            // Keeps the application context, so the singleton does not hold a shorter-lived
            // context.
            SingletonGcmRegistrar bean = new SingletonGcmRegistrar(context.getApplicationContext());

            instance = bean;
            bean.context = bean.appContext;
            bean.sessionManager = SingletonCurrentUserRepository_.getInstance_(bean.appContext);
            bean.appHelper = DeviceIdProviderImpl_.getInstance_(bean.appContext);
            bean.dataStore = NotificationRepositoryProvider_.getInstance_(bean.appContext);

            org.androidannotations.a.c.c.a(previousScope_);
        }
        return instance;
    }

    /**
     * register() only queues a RegisterTask, and the actual work runs through superRegister.
     */
    @Override
    public final void register() {
        org.androidannotations.a.a_2.a(new RegisterTask(this, "", 0, ""));
    }

    /**
     * This path reaches GcmRegistrar.register directly. Calling register() from here would queue
     * yet another task.
     */
    void superRegister() {
        super.register();
    }

}
