/*
 * Background step that aligns one recorded part by index. It writes the result to a fixed
 * temporary name, renames it to a unique name starting with "part", and records that name in the
 * part's alignedFile, where PartMergeTask reads it.
 */
package com.melrodex.shots.app.camera;

import java.io.File;

final class PartAlignTask implements Runnable {

    private VideoSegmenter recorder;

    private int index;

    PartAlignTask(VideoSegmenter recorder, int index) {
        this.recorder = recorder;
        this.index = index;
    }

    @Override
    public final void run() {
        VideoPart part = recorder.parts.get(index);
        // The temporary name is the same on every run and is renamed away afterwards, so the next
        // task can reuse it.
        File temp = new File(android.support.v4.d.a_2.o(), "aligned_chunk.mp4");

        // The flag is true when exactly one of the segmenter's rotated and the part's mirrored is
        // set; if both are true it is false.
        recorder.aligner.align(part.file, temp, part.angle, recorder.rotated != part.mirrored, part.duration);

        // The "part" prefix lets VideoSegmenter.clear delete aligned files along with raw ones.
        File alignedFile = new File(android.support.v4.d.a_2.o(), "part" + System.nanoTime() + "p.mp4");
        temp.renameTo(alignedFile);
        part.alignedFile = alignedFile;
    }
}
