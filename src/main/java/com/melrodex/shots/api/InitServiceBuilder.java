package com.melrodex.shots.api;

import android.content.Context;

public final class InitServiceBuilder extends org.androidannotations.a.a.e<InitServiceBuilder> {

    public InitServiceBuilder(Context context) {
        super(context, InitService_.class);
    }

    /**
     * Takes no extras; the service method has no parameters.
     */
    public final InitServiceBuilder initAppSetting() {
        super.d("initAppSetting");
        return this;
    }
}
