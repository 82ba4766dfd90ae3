/*
 * Receives a cached video's path and open stream, then a finished notice.
 */
package com.melrodex.shots;

import java.io.FileInputStream;

public interface VideoLoadCallback {
        void onFileReady(String filepath, FileInputStream openCachedFile);

    void onFinished();
}
