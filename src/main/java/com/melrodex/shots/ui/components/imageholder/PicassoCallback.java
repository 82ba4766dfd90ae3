package com.melrodex.shots.ui.components.imageholder;

import android.os.Handler;

import com.squareup.picasso.Callback;

/**
 * Picasso callback for an ImageHolder. On success it posts the holder's clearTask, on a Handler of
 * the calling thread, to run 250 ms later. On error it does nothing, so the background stays as it
 * is.
 */
final class PicassoCallback implements Callback
{
    private ImageHolder holder;
    
    PicassoCallback(final ImageHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onSuccess() {
        new Handler().postDelayed(this.holder.clearTask, 250L);
    }
    
    @Override
    public final void onError() {
    }
}
