/*
 * Writes 10,000 known bytes to a temporary file and uses its absolute path as the key for the
 * app's video loader. The test checks two paths. The first load is not cached; it completes on
 * another thread and is awaited on a latch, after which the key is cached. The second load hands
 * over the same bytes before load returns. Result records the path and bytes the callback
 * receives, and counts its latch down only after reading the whole stream.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The feed's video loading: a video not yet stored is fetched by a loader thread into the disk
 * cache and handed to the callback; once stored, it is handed over at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void videoIsFetchedIntoTheCacheThenServedFromIt() throws Exception {
        byte[] video = new byte[10000];
        for (int i = 0; i < video.length; i++) {
            // Byte i holds i mod 256 as a signed byte, e.g. index 300 gives 44, so a shifted or
            // truncated copy shows up in the array comparison.
            video[i] = (byte) i;
        }
        File source = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(video);
        }
        String key = source.getAbsolutePath();
        VideoLoader loader = ImageCache.getVideoLoader(RuntimeEnvironment.getApplication());
        assertFalse(loader.isCached(key));

        Result fetched = new Result();
        loader.load(key, fetched);
        // Waits at most 10 s; a timeout returns false and fails, which is also what happens if the
        // callback threw before counting down.
        assertTrue(fetched.ready.await(10, TimeUnit.SECONDS));
        assertEquals(key, fetched.key);
        assertArrayEquals(video, fetched.bytes);
        assertTrue(loader.isCached(key));

        Result cached = new Result();
        loader.load(key, cached);
        // A count of 0 right after load returns shows the cached case calls back synchronously on
        // the calling thread.
        assertEquals(0, cached.ready.getCount());
        assertArrayEquals(video, cached.bytes);
    }

    private static final class Result implements VideoLoadCallback {
        final CountDownLatch ready = new CountDownLatch(1);
        String key;
        byte[] bytes;

        @Override
        public void onFileReady(String filepath, FileInputStream file) {
            key = filepath;
            try {
                // The callback reads the stream fully and closes it in every case; on an
                // IOException it throws and never counts down.
                bytes = IOUtils.toByteArray(file);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            } finally {
                IOUtils.closeQuietly(file);
            }
            ready.countDown();
        }

        @Override
        public void onFinished() {
        }
    }
}
