/*
 * Singleton that maps sticker pack ids and size indices to directories under the app's private
 * stickers directory. Each pack lives in a folder named id_sizeIndex, whose data subdirectory
 * holds the unpacked content. hasData and getDataDirs look for child directories inside data, and
 * getIconFile points at icon.png there. Only the application context is held, so the singleton
 * does not keep an activity alive.
 */
package com.melrodex.shots.stickers;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerStorage {

    private static final String TAG = StickerStorage.class.getSimpleName();
    private Context context;

    /**
     * Double-checked lazy creation like the download manager's; the first caller's context decides
     * the instance.
     */
    public static StickerStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (StickerStorage.class) {
                if (instance == null) {
                    instance = new StickerStorage(context);
                }
            }
        }
        return instance;
    }

    private static StickerStorage instance;

    private StickerStorage(Context context) {
        this.context = context.getApplicationContext();
        android.support.v4.d.a_2.b(new File(android.support.v4.d.a_2.n(), "stickers"));
    }

    public final File getStickerDir(long stickerId, int sizeIndex) {
        // Example: id 42 with index 1 gives 42_1 under the root; nothing is created on disk here.
        return new File(getRootDir(), stickerId + "_" + sizeIndex);
    }

    public final File getRootDir() {
        // getDir creates the private directory when it is missing, so the root always exists after
        // this call.
        return context.getDir("stickers", Context.MODE_PRIVATE);
    }

    public final File getIconFile(long stickerId, int sizeIndex) {
        File stickerDir = getStickerDir(stickerId, sizeIndex);
        return new File(new File(stickerDir, "data"), "icon.png");
    }

    public final boolean hasData(long stickerId, int sizeIndex) {
        // Checks the requested size index and every smaller one down to 0. For example, sizeIndex
        // 2 checks 42_2, 42_1 and then 42_0, returning true at the first data directory that holds
        // a subdirectory; plain files alone never count.
        for (int index = sizeIndex; index >= 0; index--) {
            File root = getStickerDir(stickerId, index);
            File dataDir = new File(root, "data");
            File[] files = dataDir.listFiles();

            // listFiles returns null when data does not exist or is not a directory, which counts
            // as no data.
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasData, this reads only the exact size index, with no fallback to smaller ones.
     */
    public final List<File> getDataDirs(long stickerId, int sizeIndex) {
        File root = getStickerDir(stickerId, sizeIndex);
        File dataDir = new File(root, "data");
        File[] files = dataDir.listFiles();
        ArrayList<File> dirs = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.add(file);
                }
            }
        }
        // File ordering compares path names as text, so a directory named 10 sorts before one
        // named 2.
        Collections.sort(dirs);
        return dirs;
    }

}
