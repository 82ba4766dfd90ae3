/*
 * Creates a view on BubbleTextRenderer's render thread and returns it to the calling thread, which
 * blocks until creation is done.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melrodex.shots.MiscUtils;

import java.util.concurrent.CountDownLatch;

abstract class ViewBuilder<T extends View>
{
    /**
     * Written by ViewCreationTask on the render thread and read after the latch opens.
     */
    T view;

    protected abstract T createView(Context context);

    protected final T buildOnMainThread(Context context)
    {
        CountDownLatch latch = new CountDownLatch( 1 );

        // BubbleTextRenderer.initialize must already have started renderThread. The caller must
        // not itself be that thread, or it waits on a task that cannot run.
        Handler handler = new Handler( BubbleTextRenderer.renderThread.getLooper() );
        handler.post( new ViewCreationTask( this, context, latch ) );
        MiscUtils.awaitUninterruptibly( latch );

        return view;
    }

}
