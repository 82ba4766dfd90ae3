package com.melrodex.shots.api;

import android.content.Context;

public final class SessionServiceBuilder
        extends org.androidannotations.a.a.e<SessionServiceBuilder> {

    public SessionServiceBuilder(Context context) {
        super(context, SessionService_.class);
    }

    /**
     * Selects the changeStopDate action with no extras.
     */
    public final SessionServiceBuilder changeStopDate() {
        d("changeStopDate");
        return this;
    }
}
