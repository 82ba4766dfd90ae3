/*
 * A callback that a media job calls as it advances, with the share done so far.
 */
package com.melrodex.shots.opengl.render3;

/**
 * Progress of a media job, in whole percent from 0 to 100.
 */
public interface ProgressListener {
    void onProgress(int percent);
}
