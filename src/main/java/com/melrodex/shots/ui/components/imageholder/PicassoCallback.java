package com.melrodex.shots.ui.components.imageholder;

import android.os.Handler;

import com.squareup.picasso.m;

final class PicassoCallback implements m
{
    private ImageHolder holder;
    
    PicassoCallback(final ImageHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void a() {
        // Handler() binds to the calling thread's looper, so a() must run on a looper thread. The
        // background clears 250 ms later.
        new Handler().postDelayed(this.holder.clearTask, 250L);
    }
    
    @Override
    public final void b() {
    }
}
