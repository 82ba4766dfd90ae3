/*
 * Builds an intent for InitService_ that carries only the action "initAppSetting" and no extras.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class InitServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<InitServiceBuilder> {

    public InitServiceBuilder(Context context) {
        super(context, InitService_.class);
    }

    public final InitServiceBuilder initAppSetting() {
        super.action("initAppSetting");
        return this;
    }
}
