/*
 * Builds two small mp4 files with mp4parser, aligns them with the ImageProcessor that
 * VideoAlignerFactory returns, and joins the results with MediaHelper.concatenateFiles. Each input
 * has a video track and an audio track of equal length made from FakeTrack, so sample counts can
 * be traced exactly. The first input is cut and rotated, the second is mirrored, and the joined
 * clip must hold the sum of both. Tracks are read back by handler, vide or soun, through
 * MediaHelper.getTracksByHandler.
 */
package com.melrodex.shots.opengl.render3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.util.Matrix;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recorder's part jobs: each part is aligned (cut to its length, turned and mirrored), then the
 * aligned parts are joined into one clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SegmentJoinTest {
    /**
     * Every file here, from the inputs and the aligned outputs to the joined clip, lives in a
     * per-test folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void alignedPartsJoinIntoOneClip() throws Exception {
        ImageProcessor aligner = VideoAlignerFactory.get(RuntimeEnvironment.getApplication());
        File first = part("first.mp4", 10);
        File second = part("second.mp4", 6);
        File firstAligned = folder.newFile("first-aligned.mp4");
        File secondAligned = folder.newFile("second-aligned.mp4");

        // 10 frames of 1/30 s; cut at 0.2 s keeps 6.
        aligner.align(first, firstAligned, 90, false, 200000L);
        aligner.align(second, secondAligned, 0, true, 0);

        Track video = track(firstAligned, "vide");
        assertEquals(6, video.getSamples().size());
        // Rotation is checked in the track's header matrix, which must equal mp4parser's
        // ROTATE_90.
        assertEquals(Matrix.ROTATE_90, video.getTrackMetaData().getMatrix());
        Matrix mirrored = track(secondAligned, "vide").getTrackMetaData().getMatrix();
        // The expected matrix equals ROTATE_0 except that its first entry is -1, which is a
        // horizontal flip with no translation.
        assertEquals(new Matrix(-1, 0, 0, 1, 0, 0, 1, 0, 0), mirrored);

        File joined = folder.newFile("joined.mp4");
        MediaHelper.concatenateFiles(Arrays.asList(firstAligned, secondAligned), joined);
        // Each track of the joined clip holds 6 + 6 = 12 samples, so the first part's audio was
        // cut along with its video.
        assertEquals(12, track(joined, "vide").getSamples().size());
        assertEquals(12, track(joined, "soun").getSamples().size());
    }

    /**
     * Only the first track with the given handler is used; get(0) needs at least one match.
     */
    private static Track track(File file, String handler) throws Exception {
        return MediaHelper.getTracksByHandler(file, handler).get(0);
    }

    /** An mp4 with a video and an audio track of the given number of 1/30 s samples. */
    private File part(String name, int frames) throws Exception {
        // The movie is written out with DefaultMp4Builder, so the aligner reads a real mp4 file
        // and not the in-memory tracks.
        Movie movie = new Movie();
        movie.addTrack(new FakeTrack("vide", new VisualSampleEntry(VisualSampleEntry.TYPE1), frames));
        movie.addTrack(new FakeTrack("soun", new AudioSampleEntry(AudioSampleEntry.TYPE3), frames));
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return file;
    }

    /**
     * A minimal AbstractTrack whose samples are four-byte buffers that start with their index, so
     * no real codec data is needed.
     */
    public static final class FakeTrack extends AbstractTrack {
        private final String handler;
        private final SampleDescriptionBox stsd = new SampleDescriptionBox();
        private final TrackMetaData metaData = new TrackMetaData();
        private final List<Sample> samples = new ArrayList<>();
        private final long[] durations;

        /**
         * The handler goes both to AbstractTrack's constructor and to getHandler, and the given
         * sample entry becomes the only entry of the sample description box.
         */
        public FakeTrack(String handler, com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry entry, int count) {
            super(handler);
            this.handler = handler;
            stsd.addBox(entry);
            // A timescale of 30000 with samples of 1000 units each gives 1000 / 30000 = 1/30 s per
            // sample, so 10 samples last about 0.333 s and 6 samples last 0.2 s.
            metaData.setTimescale(30000);
            durations = new long[count];
            for (int i = 0; i < count; i++) {
                durations[i] = 1000;
                samples.add(new SampleImpl(ByteBuffer.wrap(new byte[]{(byte) i, 1, 2, 3})));
            }
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return stsd;
        }

        @Override
        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return handler;
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
