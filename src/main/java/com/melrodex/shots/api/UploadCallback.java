/*
 * Receives upload progress as a whole percent together with the original file path.
 */
package com.melrodex.shots.api;

public interface UploadCallback {

    void onProgress(int percent, String path);
}
