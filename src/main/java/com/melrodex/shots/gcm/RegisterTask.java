/*
 * Background task that runs SingletonGcmRegistrar's blocking base registration off the caller's
 * thread. Any Throwable is passed to the default uncaught-exception handler instead of staying
 * inside the executor.
 */
package com.melrodex.shots.gcm;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Фоновая задача регистрации для {@link SingletonGcmRegistrar}
 */
final class RegisterTask extends BackgroundExecutor.Task {
    private SingletonGcmRegistrar registrar;

    RegisterTask(SingletonGcmRegistrar registrar, String id, int delay, String serial) {
        super(id, 0, serial);
        this.registrar = registrar;
    }

    @Override
    public final void execute() {
        try {
            registrar.superRegister();
        } catch (Throwable error) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        }
    }
}
