/*
 * Turns upload progress reports into UploadProgressUpdatedEvents on the MessagingApi's event bus
 * and drops any report that does not move forward. Progress is compared with
 * MessagingApi.pendingRequests, a static value shared by all instances, which SendMessageCallback
 * resets to -1.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.event.UploadProgressUpdatedEvent;

import java.util.concurrent.atomic.AtomicBoolean;

final class UploadProgressReporter2 implements UploadCallback {
    private MessagingApi dataManager;
    private AtomicBoolean finished;

    UploadProgressReporter2(MessagingApi messagingApi) {
        this.dataManager = messagingApi;
        this.finished = new AtomicBoolean(false);
    }

    @Override // com.melrodex.shots.api.UploadCallback
    public final void onProgress(int i, String str) {
        // only report progress in 0..100 that moves forward
        if (!TextUtils.isEmpty(str) && i > MessagingApi.pendingRequests.get() && i >= 0 && i <= 100) {
            Log.d("updateProgress", "progress = " + i);
            UploadProgressUpdatedEvent uploadProgressUpdatedEvent = new UploadProgressUpdatedEvent(str);
            uploadProgressUpdatedEvent.setProgress(i);
            uploadProgressUpdatedEvent.setPaused(this.finished.get());
            MessagingApi.pendingRequests.set(i);
            this.dataManager.eventBus.post(uploadProgressUpdatedEvent);
        }
    }
}
