/*
 * Runs one intent through the service's onHandleIntent on the service's executor and discards any
 * Throwable, so a malformed push does not reach the thread's uncaught-exception handler.
 */
package com.melrodex.shots.gcm;

import android.content.Intent;

final class IntentHandlingRunnable implements Runnable {
    private BaseGcmIntentService service;
    private Intent intent;
    IntentHandlingRunnable(BaseGcmIntentService service, Intent intent ){
        this.service = service;
        this.intent = intent;
    }
    @Override
    public final void run() {
        try {
            service.onHandleIntent(intent);
        } catch (Throwable error){
        }
    }
}
