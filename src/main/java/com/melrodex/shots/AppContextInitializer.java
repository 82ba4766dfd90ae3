/*
 * A static entry point whose only step is passing the context to DeviceUtils.init.
 */
package com.melrodex.shots;

import android.content.Context;

/**
 * Hands the application context and the screen size to the static device helpers.
 */
final class AppContextInitializer {

    private AppContextInitializer() {
    }

    static void init(Context context) {
        DeviceUtils.init(context);
    }
}
