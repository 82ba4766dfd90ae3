/*
 * Lazily created single registrar bound to the application context, so it holds no Activity.
 * getInstance wires the fields that the base class needs by hand. register is overridden to queue
 * a RegisterTask on BackgroundExecutor, so callers such as the push service and the retry timer
 * never block on the network call; the task calls back through superRegister.
 */
package com.melrodex.shots.gcm;

import android.content.Context;

import com.melrodex.shots.DeviceIdProviderImpl;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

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
            // Clears the current view-change notifier while the bean is built, and restores it
            // afterwards.
            OnViewChangedNotifier previousScope_ = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            SingletonGcmRegistrar bean = new SingletonGcmRegistrar(context.getApplicationContext());

            instance = bean;
            bean.context = bean.appContext;
            bean.sessionManager = SingletonCurrentUserRepository.getInstance(bean.appContext);
            bean.appHelper = DeviceIdProviderImpl.create(bean.appContext);
            bean.dataStore = NotificationRepositoryProvider.getInstance(bean.appContext);

            OnViewChangedNotifier.replaceNotifier(previousScope_);
        }
        return instance;
    }

    @Override
    public final void register() {
        BackgroundExecutor.execute(new RegisterTask(this, "", 0, ""));
    }

    /**
     * Lets RegisterTask reach the base blocking register, since register itself is overridden to
     * only queue the task.
     */
    void superRegister() {
        super.register();
    }

}
