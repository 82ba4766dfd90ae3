/*
 * Builds an intent that starts the generated SessionService_ with the changeStopDate action and no
 * extras.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class SessionServiceBuilder
        extends org.androidannotations.api.builder.ServiceIntentBuilder<SessionServiceBuilder> {

    public SessionServiceBuilder(Context context) {
        super(context, SessionService_.class);
    }

    public final SessionServiceBuilder changeStopDate() {
        action("changeStopDate");
        return this;
    }
}
