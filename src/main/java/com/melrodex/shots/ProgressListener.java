/*
 * Receives whole-percent copy progress along with the url being copied.
 */
package com.melrodex.shots;

public interface ProgressListener {
        public void onProgress(int progress, final String key);
    }
