/*
 * Streams a file as a Retrofit request body while reporting cumulative bytes to a
 * ProgressListener, and lets the upload be stopped through EventBus events. The object registers
 * on the default bus when built and unregisters when writeTo finishes; an UploadStatusUpdatedEvent
 * or ChatAttachmentUploadingStopEvent naming this file sets the cancelled flag, which writeTo
 * checks before each read.
 */
package com.melrodex.shots.util;

import com.melrodex.shots.event.ChatAttachmentUploadingStopEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

public final class ProgressTypedFile extends TypedFile {

    /**
     * Set by the event handlers; writeTo leaves its copy loop at the next chunk boundary once this
     * is true.
     */
    private boolean cancelled;
    private final ProgressListener listener;

    public ProgressTypedFile(final String mimeType, final File file, final ProgressListener listener) {
        super(mimeType, file);
        this.listener = listener;
        EventBus.getDefault().register(this);
    }

    @Override
    public final void writeTo(final OutputStream out) {
        try {
            final byte[] buffer = new byte[4096];
            final FileInputStream in = new FileInputStream(super.file());
            long total = 0;
            try {
                // Cancellation only ends the loop: whatever was written stays written and no error
                // is raised here.
                while (!cancelled) {
                    final int read = in.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Reported before each chunk is written, so a 10,000-byte file reports 4096,
                    // 8192 and then 10000.
                    listener.onProgress(total);
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                // After this, events posted for the file no longer reach the object, whether the
                // copy finished or was cancelled.
                EventBus.getDefault().unregister(this);
            }
        } catch (final Throwable t) {
            // Rethrows IOException and any other throwable unchanged and unchecked, since writeTo
            // declares no exceptions.
            sneakyThrow(t);
        }
    }

    public final void onEvent(final UploadStatusUpdatedEvent event){
        // Only the pause, failure and cancel titles count, and the event must also name this file
        // by its absolute path as either its URL or its preview URL.
        final boolean isCanceled = "com.melrodex.shots.photo.upload.PAUSE".equals(event.getTitle()) ||
                "com.melrodex.shots.photo.upload.FAILURE".equals(event.getTitle()) || "com.melrodex.shots.photo.upload.CANCEL".equals(event.getTitle());
        final boolean isFile = file().getAbsolutePath().equals(event.getUrl()) || file().getAbsolutePath().equals(event.getPreviewUrl());
        if (isCanceled && isFile) {
            cancelled = true;
        }
    }

    public final void onEvent(final ChatAttachmentUploadingStopEvent event){
        // Matches when the attachment id equals this file's absolute path.
        if(file().getAbsolutePath().equals(event.getAttachmentId())){
            cancelled = true;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
