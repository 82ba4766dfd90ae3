/*
 * A lazily made singleton that works on whole MP4 files with mp4parser. align reads src into a
 * Movie, sets the video track's matrix, cuts each track to a duration and writes a new file to
 * dst. The listener overload hands the job to MediaHelper instead.
 */
package com.melrodex.shots.opengl.render3;

import android.content.Context;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.util.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Brings recorded clips into the form the app joins and plays: each track cut to the clip's
 * length, and the picture's turn and mirroring written into the video track's matrix.
 */
public class ImageProcessor {
    private static ImageProcessor instance;

    ImageProcessor(Context context) {
    }

    public static synchronized ImageProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new ImageProcessor(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes src to dst with every track cut to durationUs (none when 0 or less), the video turned
     * by angle degrees (a multiple of 90) and, when mirror is set, mirrored left to right.
     */
    public void align(File src, File dst, int angle, boolean mirror, long durationUs) {
        try {
            Movie source = MovieCreator.build(src.getAbsolutePath());
            Movie aligned = new Movie();
            for (Track track : source.getTracks()) {
                // mp4parser reports the handler "vide" for video tracks; other tracks, such as
                // audio, keep their matrix.
                if ("vide".equals(track.getHandler())) {
                    track.getTrackMetaData().setMatrix(matrix(angle, mirror));
                }
                // The matrix is set on the source track's metadata before the track is wrapped in
                // a crop.
                aligned.addTrack(crop(track, durationUs));
            }
            Container out = new DefaultMp4Builder().build(aligned);
            try (FileOutputStream os = new FileOutputStream(dst)) {
                out.writeContainer(os.getChannel());
            }
        } catch (IOException e) {
            // An I/O failure reaches the caller unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds src into dst for playback, telling progress on the way.
     */
    public void align(File src, File dst, ProgressListener listener) throws IOException {
        MediaHelper.muxWithProgress(src, dst, listener);
    }

    private static Track crop(Track track, long durationUs) {
        if (durationUs <= 0) {
            return track;
        }
        // The cut is counted in the track's own timescale: 2,000,000 µs at timescale 90000 gives a
        // limit of 180000.
        long limit = durationUs * track.getTrackMetaData().getTimescale() / 1000000L;
        long[] durations = track.getSampleDurations();
        long time = 0;
        int count = 0;
        // Only whole samples that end at or before the limit are kept. With 3000-tick samples,
        // exactly 60 fit; a first sample longer than the limit leaves none.
        while (count < durations.length && time + durations[count] <= limit) {
            time += durations[count++];
        }
        // An uncut track is returned as is.
        return count == durations.length ? track : new CroppedTrack(track, 0, count);
    }

    private static Matrix matrix(int angle, boolean mirror) {
        double radians = Math.toRadians(angle);
        // Rounding gives exact -1, 0 or 1 for multiples of 90. Angle 90 without mirror gives (0,
        // 1, -1, 0, 0, 0, 1, 0, 0), which is mp4parser's ROTATE_90.
        double cos = Math.round(Math.cos(radians));
        double sin = Math.round(Math.sin(radians));
        // Mirroring negates the first and third values, and no translation is added.
        double flip = mirror ? -1 : 1;
        return new Matrix(cos * flip, sin, -sin * flip, cos, 0, 0, 1, 0, 0);
    }
}
