/*
 * Callback for upload progress that receives the running total of bytes written so far.
 */
package com.melrodex.shots.util;

public interface ProgressListener {

    void onProgress(long transferred);
}
