/*
 * One recorded clip and the data needed to align it.
 */
package com.melrodex.shots.app.camera;

import java.io.File;

public final class VideoPart {

    File file;

    /**
     * Null until PartAlignTask has run for this part.
     */
    File alignedFile;

    int angle;

    boolean mirrored;

    int orientation;

    /**
     * Set through setLastPartDuration and passed to the aligner.
     */
    long duration;

    VideoPart(VideoSegmenter recorder, File file, boolean mirrored, int orientation) {
        this.file = file;
        this.mirrored = mirrored;
        this.orientation = orientation;
    }

}
