/*
 * Creates a builder's view on the thread that runs this task, then releases the caller waiting on
 * the latch.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

final class ViewCreationTask implements Runnable
{
    private ViewBuilder    builder;
    private Context        context;
    private CountDownLatch latch;

    ViewCreationTask(ViewBuilder builder, Context context, CountDownLatch latch)
    {
        this.builder = builder;
        this.context = context;
        this.latch = latch;
    }

    public void run()
    {
        // The view must be stored before countDown, because the waiter reads builder.view as soon
        // as the latch opens.
        builder.view = builder.createView( context );
        latch.countDown();
    }
}
