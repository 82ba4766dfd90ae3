/*
 * Records a video as separate part files and joins them into one output file. startPart creates
 * each part file, and closePart sets the part's duration and queues its alignment on a
 * single-thread executor. finish waits for that queue, then merges the parts, or renames the file
 * directly when there is only one part. The executor runs alignments and the merge in submission
 * order, so the merge sees every aligned file. clear deletes part files and starts a fresh
 * executor for the next recording.
 */
package com.melrodex.shots.app.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.render3.GlPreviewSource;
import com.melrodex.shots.opengl.render3.ImageProcessor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EBean;

@EBean
public class VideoSegmenter {

    /**
     * Set by SharedVideoSegmenter.getInstance, not by this constructor.
     */
    ImageProcessor aligner;

    GlPreviewSource timeline;

    File outputFile;

    List<VideoPart> parts = new ArrayList<VideoPart>();

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Highest part index queued for alignment. It keeps finish from aligning again a part that
     * closePart already queued.
     */
    private int lastScheduledIndex = -1;

    /**
     * Taken from the first part and reused for every later part.
     */
    private int orientation = 0;

    boolean rotated;

    public VideoSegmenter() {
        outputFile = new File(android.support.v4.d.a_2.n(), android.support.v4.d.a_2.l() + "-video.mp4");
    }

    public final void clear(boolean clearCache) {
        // The output is kept unless clearCache is set, so finish can call clear(false) after
        // merging.
        if (clearCache && outputFile.exists()) {
            outputFile.delete();
        }
        File[] files = android.support.v4.d.a_2.o().listFiles();
        for (File file : files) {
            // Deletes every file whose name starts with "part", both raw and aligned.
            if (file.getName().startsWith("part")) {
                file.delete();
            }
        }
        parts.clear();
        // A new executor is needed because finish shuts the old one down.
        executor = Executors.newSingleThreadExecutor();
        lastScheduledIndex = -1;
    }

    public final VideoPart startPart(boolean rotate, int orientation) {
        try {
            File partFile = new File(android.support.v4.d.a_2.o(), "part" + System.nanoTime() + ".mp4");
            if (partFile.exists()) {
                partFile.delete();
            }
            partFile.createNewFile();

            // Orientation and rotation are fixed by the first part of a recording, and later
            // arguments are ignored.
            if (parts.size() == 0) {
                this.orientation = orientation;
                this.rotated = rotate;
            }
            // The rotate argument is stored as the part's mirrored flag.
            final VideoPart part = new VideoPart(this, partFile, rotate, this.orientation);

            parts.add(part);

            return part;
        } catch (final IOException io) {
            throw new RuntimeException(io);
        }
    }

    public final File finish() {
        // An existing output is returned unchanged.
        if (!outputFile.exists()) {
            if (parts.size() == 1) {
                // A single part skips alignment and merging and is just renamed.
                parts.get(0).file.renameTo(outputFile);
            } else {
                timeline.getState().set(0);
                // Aligns the last part in case closePart was not called for it. The index guard
                // skips it if already queued.
                scheduleAlign(parts.size() - 1);
                executor.execute(new PartMergeTask(this));
                executor.shutdown();
                try {
                    // Blocks the caller until all queued tasks finish, or one hour passes. An
                    // interrupt stops the wait early.
                    executor.awaitTermination(1, TimeUnit.HOURS);
                } catch (final InterruptedException ignored) { }
                clear(false);
            }
        }
        return outputFile;
    }

    public final Bitmap getThumbnail() {
        // Uses the first raw part, so it needs at least one part.
        final Bitmap extracted = extractFrame(parts.get(0).file.getPath());
        Bitmap rotated = extracted;
        if (this.rotated && FilterResources.USE_GL_FILTERS) {
            rotated = android.support.v4.d.a_2.a(extracted);
            // The original bitmap is recycled only when a new one was returned.
            if (rotated != extracted) {
                extracted.recycle();
            }
        }
        return rotated;
    }

    public static Bitmap extractFrame(String path) {
        Bitmap b = null;
        if (!TextUtils.isEmpty(path)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // Returns the sync frame closest to time 0. Any runtime failure yields null.
                b = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (final IllegalArgumentException ignored) {
                b = null;
            } catch (final RuntimeException ignored) {
                b = null;
            } finally {
                try {
                    retriever.release();
                } catch (final RuntimeException | IOException re) {
                }
            }
        }
        return b;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path;
        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(uri, null, null, null, null);
        // Without a cursor, the URI's own path is used.
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            final int colVideoIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            // Reads the DATA column of the first row.
            path = cursor.getString(colVideoIndex);
            cursor.close();
        }
        return path;
    }

    public final void setLastPartDuration(long time) {
        // Throws IndexOutOfBoundsException when no part exists.
        parts.get(parts.size() - 1).duration = time;
    }

    public final void closePart(long time) {
        setLastPartDuration(time);
        // Alignment starts in the background while later parts can still be recorded.
        scheduleAlign(parts.size() - 1);
    }

    private void scheduleAlign(int index) {
        if (index > lastScheduledIndex) {
            lastScheduledIndex = index;
            executor.execute(new PartAlignTask(this, index));
        }
    }

    public final void removeLastPart() {
        // Only the list entry is removed. The file stays on disk until clear.
        parts.remove(parts.size() - 1);
    }

    public final File getLastPartFile() {
        return parts.get(parts.size() - 1).file;
    }

    public final int getPartCount() {
        return parts.size();
    }

}
