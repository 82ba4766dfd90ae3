/*
 * A background task that hands a messaging list response, its cursor and the refresh flag back to
 * the service unchanged.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.MessagingListResponse;

import org.androidannotations.api.BackgroundExecutor;

final class InitServiceTask
        extends BackgroundExecutor.Task
{
    private InitService_ service;
    private MessagingListResponse response;
    private Long cursor;
    private boolean refresh;

    InitServiceTask(InitService_ service, String id, int delay, String serial, MessagingListResponse response, Long cursor, boolean refresh)
    {
        // The task is registered under the given id and serial.
        super(id, 0, serial);
        this.service = service;
        this.response = response;
        this.cursor = cursor;
        this.refresh = refresh;
    }

    @Override
    public final void execute()
    {
        try
        {
            InitService_.access$2900(service, response, cursor, refresh);
            return;
        }
        catch (Throwable throwable)
        {
            // Any throwable goes to the default uncaught-exception handler instead of propagating
            // out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
