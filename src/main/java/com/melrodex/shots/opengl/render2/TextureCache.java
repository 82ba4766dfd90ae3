/*
 * Caches GL textures for page frame sequences, one cache per thread id, since GL textures belong
 * to the context of a thread. A page's frame is uploaded only when the requested frame differs
 * from the last one uploaded for that page id; otherwise the stored texture is reused. Bitmap
 * sequences are keyed by page.describe(), while image sizes live in a static map shared by all
 * threads under the class lock. release deletes GL textures only on the creating thread, but
 * clears its maps on any thread.
 */
package com.melrodex.shots.opengl.render2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.SparseIntArray;

import com.melrodex.shots.bitmap.LazyBitmapSequence;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextureCache
{
    /**
     * Keyed by Thread.getId(), so each thread gets its own cache.
     */
    private static Map<Long, TextureCache> instances;
    private static Map<String, Size> sizes;
    private long ownerThread;
    private Map<String, LazyBitmapSequence> frameSequences;
    private SparseIntArray allocatedTextures;
    private SparseIntArray textures;
    private SparseIntArray lastFrame;
    
    public static TextureCache getInstance() {
        TextureCache textureCache = TextureCache.instances.get(Thread.currentThread().getId());
        if (textureCache == null) {
            synchronized (TextureCache.class) {
                // The new cache records the calling thread as its owner.
                textureCache = new TextureCache();
                TextureCache.instances.put(Thread.currentThread().getId(), textureCache);
            }
        }
        return textureCache;
    }

    public final int getFrameTexture(final Page page, final int frameIndex) {
        final LazyBitmapSequence sequence = this.getSequence(page);
        // The index wraps around: with 10 frames, index 23 gives frame 3. A count of 0 throws
        // ArithmeticException.
        final int frame = frameIndex % sequence.getCount();
        int texture;
        // The -1 default means the first request for a page always uploads.
        if (this.lastFrame.get(page.getId(), -1) == frame) {
            texture = this.textures.get(page.getId());
        }
        else {
            // The page's previous handle, or -1 if there is none, is passed along with the new
            // frame bitmap.
            final int previousTexture = this.textures.get(page.getId(), -1);
            final Bitmap bitmap = sequence.getBitmap(frame);
            final boolean singleFile = sequence.isSingleFile();
            texture = android.support.v4.d.a_2.a(bitmap, previousTexture, singleFile);
            // Asks the sequence to prepare the next frame ahead of its use.
            sequence.prefetch(frame + 1);
            this.textures.put(page.getId(), texture);
            this.lastFrame.put(page.getId(), frame);
        }
        return texture;
    }

    public final synchronized int getFrameCount(final Page page) {
        return this.getSequence(page).getCount();
    }

    private LazyBitmapSequence getSequence(Page page) {
        // Sequences are keyed by describe(), while textures and last frames are keyed by getId().
        LazyBitmapSequence sequence = this.frameSequences.get(page.describe());
        if (sequence == null) {
            this.frameSequences.put(page.describe(), sequence = new LazyBitmapSequence(page.getFrames()));
        }
        return sequence;
    }

    public final synchronized Size getImageSize(final Page page) {
        // Takes the class lock as well, because the size map is shared by every thread's cache.
        synchronized (TextureCache.class) {
            Size size = TextureCache.sizes.get(page.describe());
            if (size == null) {
                final File firstFrame = page.getFirstFrame();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read to fill outWidth and outHeight; no pixels are decoded.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 1;
                BitmapFactory.decodeFile(firstFrame.getAbsolutePath(), options);
                TextureCache.sizes.put(page.describe(), size = new Size(options.outWidth, options.outHeight));
            }
            return size;
        }
    }

    public final synchronized void release() {
        // GL textures can only be deleted on the thread that owns the context
        if (Thread.currentThread().getId() == this.ownerThread) {
            for (int i = 0; i < this.textures.size(); ++i) {
                final int[] handles = { this.textures.valueAt(i) };
                GLES20.glDeleteTextures(handles.length, handles, 0);
            }
            for (int j = 0; j < this.allocatedTextures.size(); ++j) {
                final int[] handles = { this.allocatedTextures.valueAt(j) };
                GLES20.glDeleteTextures(handles.length, handles, 0);
            }
        }
        // Handles are forgotten even when the GL deletes were skipped on another thread.
        this.allocatedTextures.clear();
        this.textures.clear();
        this.lastFrame.clear();
        final Iterator<LazyBitmapSequence> iterator = this.frameSequences.values().iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        this.frameSequences.clear();
    }

    public TextureCache() {
        // Only this thread may delete the GL textures in release.
        this.ownerThread = Thread.currentThread().getId();
        this.frameSequences = new HashMap<>();
        this.allocatedTextures = new SparseIntArray();
        this.textures = new SparseIntArray();
        this.lastFrame = new SparseIntArray();
    }

    static {
        TextureCache.instances = new HashMap<>();
        TextureCache.sizes = new HashMap<>();
    }
}
