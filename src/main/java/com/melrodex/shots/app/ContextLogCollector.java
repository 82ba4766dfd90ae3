/*
 * LogCollector bound to a given Context; the private constructor stores that context in the
 * inherited field saveLogsToFile reads, so outside code must build one through create.
 */
package com.melrodex.shots.app;

import android.content.Context;

/**
 * Logs collector that has context
 */
public final class ContextLogCollector
        extends LogCollector {
    private Context hostContext;

    private ContextLogCollector(Context context) {
        this.hostContext = context;
        this.context = this.hostContext;
    }

    public static ContextLogCollector create(Context context) {
        return new ContextLogCollector(context);
    }
}
