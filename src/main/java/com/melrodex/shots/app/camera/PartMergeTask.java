/*
 * Concatenates the aligned files of all parts, in list order, into the segmenter's output file.
 * Its results depend on running after every PartAlignTask on the same executor.
 */
package com.melrodex.shots.app.camera;

import com.melrodex.shots.opengl.render3.MediaHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class PartMergeTask implements Runnable {

    private VideoSegmenter recorder;

    PartMergeTask(VideoSegmenter recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        try {
            ArrayList<File> files = new ArrayList<File>();
            // The index order is the recording order, so the clips come out in the sequence they
            // were shot.
            for (int i = 0; i < recorder.parts.size(); i++) {
                files.add(recorder.parts.get(i).alignedFile);
            }
            MediaHelper.concatenateFiles(files, recorder.outputFile);
        } catch(IOException io) {
            // Rethrown unchecked, because run() cannot declare IOException.
            throw new RuntimeException(io);
        }
    }
}
