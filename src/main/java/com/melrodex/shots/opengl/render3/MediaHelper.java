/*
 * Static Android media helpers that find tracks with MediaExtractor, measure durations, pick
 * MediaCodec encoders and decoders while skipping the names in BLOCKED_CODECS, and rebuild MP4
 * files with mp4parser by joining tracks of one handler type into a single AppendTrack each. The
 * mp4parser methods share one path: getTracksByHandler loads the tracks, the tracks go into a
 * Movie, DefaultMp4Builder builds a container, and the container is written from position 0 of the
 * destination channel. The methods share no mutable state, so they can be called in any order.
 */
package com.melrodex.shots.opengl.render3;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.melrodex.shots.opengl.encode.GlInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class MediaHelper {

  private static String LOG_TAG = MediaHelper.class.getSimpleName();

  /**
   * Does nothing if either format is null; otherwise the target always receives the key, either
   * copied from the source or set to defaultVal when the source lacks it.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static void copyIntegerKey(MediaFormat from, MediaFormat to, String key, int defaultVal) {
    if (from == null || to == null) {
      return;
    }
    if (from.containsKey(key)) {
      to.setInteger(key, from.getInteger(key));
    } else {
      to.setInteger(key, defaultVal);
    }
  }

  public static int findVideoTrack(MediaExtractor extractor) {
    return findTrackByMime(extractor, "video/");
  }

  public static int findAudioTrack(MediaExtractor extractor) {
    return findTrackByMime(extractor, "audio/");
  }

  /**
   * Returns the index of the first track whose MIME string starts with the prefix, so a file with
   * two video tracks yields the lower index; -1 means no match.
   */
  private static int findTrackByMime(MediaExtractor extractor, String mimePrefix) {
    int numTracks = extractor.getTrackCount();
    for (int i = 0; i < numTracks; i++) {
      MediaFormat format = extractor.getTrackFormat(i);
      String mime = format.getString(MediaFormat.KEY_MIME);
      if (mime.startsWith(mimePrefix)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Video tracks come from the video file and audio tracks from the audio file, and each kind is
   * appended into one track. Audio is optional: a missing audio file gives an empty list from
   * getTracksByHandler and no audio track is added.
   */
  public static void muxAudioVideo(File audio, File video, File destination)
      throws IOException {
    List<Track> audioTracks = getTracksByHandler(audio, "soun");
    List<Track> videoTracks = getTracksByHandler(video, "vide");

    Movie muxedMovie = new Movie();

    try {
      muxedMovie.addTrack(
          new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
      if (audioTracks.size() > 0) {
        muxedMovie.addTrack(new AppendTrack(
            audioTracks.toArray(new Track[audioTracks.size()])));
      }
    } catch (IOException e) {
      throw e;
    }

    Container out = new DefaultMp4Builder().build(muxedMovie);

    try (FileOutputStream os = new FileOutputStream(destination)) {
      FileChannel fc = os.getChannel();
      fc.position(0);
      out.writeContainer(fc);
    } catch (IOException e) {
      throw e;
    }
  }

  /**
   * Rebuilds the video and audio tracks of the first file into the second file,
   * reporting progress along the way.
   */
  public static void muxWithProgress(File mediaAacFile, File mediaMp4File, ProgressListener progress)
      throws IOException {
    // Progress is reported as 10 and 20 after each track load, 40 after the tracks are added, 70
    // after the build and 100 after the write; IOExceptions from adding or writing surface as
    // RuntimeException.
    List<Track> audioTracks = getTracksByHandler(mediaAacFile, "soun");
    progress.onProgress(10);
    List<Track> videoTracks = getTracksByHandler(mediaAacFile, "vide");
    progress.onProgress(20);

    Movie muxedMovie = new Movie();

    try {
      muxedMovie.addTrack(
          new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
      muxedMovie.addTrack(
          new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
      progress.onProgress(40);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    Container out = new DefaultMp4Builder().build(muxedMovie);
    progress.onProgress(70);

    try (FileOutputStream os = new FileOutputStream(mediaMp4File)) {
      FileChannel fc = os.getChannel();
      fc.position(0);
      out.writeContainer(fc);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    progress.onProgress(100);
  }

  /**
   * Tracks are gathered in the order of sources, so AppendTrack plays them back to back in that
   * order and the output holds one video track and one audio track.
   */
  public static void concatenateFiles(List<File> sources, File destination)
      throws IOException {
    List<Track> audioTracks = new ArrayList<>();
    List<Track> videoTracks = new ArrayList<>();

    for (File source: sources) {
      List<Track> videos = getTracksByHandler(source, "vide");
      videoTracks.addAll(videos);

      List<Track> audios = getTracksByHandler(source, "soun");
      audioTracks.addAll(audios);
    }

    Movie muxedMovie = new Movie();

    muxedMovie.addTrack(
        new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
    muxedMovie.addTrack(
        new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));

    Container out = new DefaultMp4Builder().build(muxedMovie);

    try (FileOutputStream fos = new FileOutputStream(destination)) {
      FileChannel fc = fos.getChannel();
      fc.position(0);
      out.writeContainer(fc);
    } catch (IOException e) {
      throw e;
    }
  }

  /**
   * The handler is the MP4 handler type, such as "vide" or "soun"; a file that does not exist
   * yields an empty list rather than an error, and the list keeps the movie's track order.
   */
  public static List<Track> getTracksByHandler(File file, String handler) throws IOException {
    List<Track> tracks = new LinkedList<>();

    Movie sourceMovie = null;
    if (file.exists()) {
      sourceMovie = MovieCreator.build(file.getAbsolutePath());
    }

    if (sourceMovie != null) {
      for (Track track: sourceMovie.getTracks()) {
        if (track.getHandler().equals(handler)) {
          tracks.add(track);
        }
      }
    }

    return tracks;
  }

  /**
   * Divides microseconds by 1000 and adds 40, so 2,000,000 gives 2040.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static long getAdjustedSeconds(long uSeconds) {
    return uSeconds / 1000 + 40;
  }

  /**
   * Returns -1 if the file cannot be opened and 0 if it has no video track.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static long getVideoDurationUs(File file) {
    MediaExtractor extractor = new MediaExtractor();

    FileInputStream fis;
    try {
      fis = new FileInputStream(file);
      extractor.setDataSource(fis.getFD());
    } catch (IOException e) {
      return -1;
    }

    int videoTrack = findVideoTrack(extractor);
    if (videoTrack == -1) {
      extractor.release();
      org.apache.commons.io.IOUtils.closeQuietly(fis);
      return 0;
    }
    extractor.selectTrack(videoTrack);

    long duration = 0l;
    ByteBuffer buffer = ByteBuffer.allocate(1 * 1024 * 1024);
    MediaCodec.BufferInfo buffInfo = new MediaCodec.BufferInfo();
    // readSampleData writes each sample starting at this offset in the buffer, and the loop passes
    // the same offset on every read.
    buffInfo.offset = 100;
    // Every sample is read until readSampleData returns a negative size; the largest sample time
    // seen is kept, so the result is the timestamp of the last sample rather than the end of its
    // display time.
    while (true) {
      buffInfo.size = extractor.readSampleData(buffer, buffInfo.offset);
      if (buffInfo.size >= 0) {
        duration = Math.max(duration, extractor.getSampleTime());
        extractor.advance();
      } else {
        break;
      }
    }

    extractor.release();
    org.apache.commons.io.IOUtils.closeQuietly(fis);

    return duration;
  }

  /**
   * True only when an audio track exists and its first sample can be read with a non-negative
   * size; any IOException gives false.
   */
  public static boolean hasAudioTrack(File inputFile) {
    try {
      MediaExtractor extractor = new MediaExtractor();
      boolean hasTrack = false;

      FileInputStream fis = new FileInputStream(inputFile);
      extractor.setDataSource(fis.getFD());
      int audioTrack = findAudioTrack(extractor);
      if (audioTrack != -1) {
        extractor.selectTrack(audioTrack);

        ByteBuffer buffer = ByteBuffer.allocate(1 * 1024 * 1024);
        int nSampleSize = extractor.readSampleData(buffer, 100);
        hasTrack = (nSampleSize >= 0);
      }
      extractor.release();
      org.apache.commons.io.IOUtils.closeQuietly(fis);
      return hasTrack;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Takes the first encoder that lists the MIME type (case-insensitive) and can be created; a
   * creation failure moves on to the next candidate. If none works, the platform's type lookup is
   * tried, and its IOException becomes a RuntimeException.
   */
  public static MediaCodec createEncoder(String mimeType) {
    MediaCodec codec = null;
    for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      if (info.isEncoder()) {
        for (String type: info.getSupportedTypes()) {
          if (type.equalsIgnoreCase(mimeType)) {
            try {
              codec = MediaCodec.createByCodecName(info.getName());
              return codec;
            } catch (Exception e) {
              continue;
            }
          }
        }
      }
    }
    try {
      codec = MediaCodec.createEncoderByType(mimeType);
    } catch (IOException e) {
      throw new RuntimeException("Can't found codec for " + mimeType);
    }
    return codec;
  }

  /**
   * Names are compared exactly by isBlockedCodec; createCodecHandle, createDecoder and
   * hasAvcEncoder consult this list, but createEncoder does not.
   */
  private static final String[] BLOCKED_CODECS = {
      "OMX.SEC.vp8.dec",
      "OMX.google.h264.encoder"
  };

  /**
   * An encoder qualifies only if it is not blocked, its capabilities list colorFormat for
   * mimeType, and GlInfo returns a non-null color-format array for its name. The first encoder
   * that qualifies and can be created is returned with that array; null means no encoder passed
   * every check.
   */
  public static CodecHandle createCodecHandle(
      final Context context, final String mimeType, final int colorFormat) {
    MediaCodec codec = null;
    CodecHandle codecHandle = null;
    for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      if (info.isEncoder()) {
        if (isBlockedCodec(info.getName())) {
          continue;
        } else if (!supportsColorFormat(info, mimeType, colorFormat)) {
          continue;
        }
        for (String type: info.getSupportedTypes()) {
          if (type.equalsIgnoreCase(mimeType)) {
            final GlInfo glInfo = GlInfo.getInstance(context);
            int[] colorFormats = glInfo.getColorFormats(info.getName(), colorFormat);
            if (colorFormats != null) {
              try {
                codec = MediaCodec.createByCodecName(info.getName());
              } catch (Exception e) {
                continue;
              }
            }
            if (codec != null) {
              codecHandle = new CodecHandle(codec, colorFormats, info.getName());
              return codecHandle;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * The first pass only records whether any decoder for the type is blocked.
   */
  public static MediaCodec createDecoder(String mimeType) {
    MediaCodec codec = null;
    boolean needAvoidBlockedCodecs = false;
    for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      if (info.isEncoder()) {
        continue;
      }
      for (String type: info.getSupportedTypes()) {
        if (type.equalsIgnoreCase(mimeType)) {
          boolean blocked = isBlockedCodec(info.getName());
          if (blocked) {
            needAvoidBlockedCodecs = true;
          }
        }
      }
    }
    // When a blocked decoder exists, the first non-blocked decoder that can be created by name
    // wins. Otherwise, or if every attempt fails, the type lookup decides, and its IOException
    // leaves the result null.
    if (needAvoidBlockedCodecs) {
      for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
        MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
        if (info.isEncoder()) {
          continue;
        }
        for (String type: info.getSupportedTypes()) {
          if (type.equalsIgnoreCase(mimeType)) {
            final String codecName = info.getName();
            if (!isBlockedCodec(codecName)) {
              try {
                return MediaCodec.createByCodecName(codecName);
              } catch (IOException e) {
                continue;
              }
            }
          }
        }
      }
    }
    try {
      codec = MediaCodec.createDecoderByType(mimeType);
    } catch (IOException e) {
    }
    return codec;
  }

  /**
   * Scans the whole list without stopping early; a null name matches nothing.
   */
  private static boolean isBlockedCodec(final String codecName) {
    boolean bRet = false;
    for (String blockedCodec: BLOCKED_CODECS) {
      bRet |= blockedCodec.equals(codecName);
    }
    return bRet;
  }

  /**
   * getCapabilitiesForType throws IllegalArgumentException when the codec does not handle the MIME
   * type, which counts here as no support.
   */
  private static boolean supportsColorFormat(MediaCodecInfo info, String mime, int colorFormat) {
    MediaCodecInfo.CodecCapabilities capabilities;
    try {
      capabilities = info.getCapabilitiesForType(mime);
    } catch (IllegalArgumentException e) {
      return false;
    }
    for (int ctf : capabilities.colorFormats) {
      if (ctf == colorFormat) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only codecs whose type list holds the AVC MIME string exactly (case-sensitive) are included.
   * Each entry has type, name and colorFormats, where colorFormats is the bracketed text from
   * Arrays.toString rather than a JSON array.
   */
  public static String getCodecInfoJson() {
    JsonArray codecsArr = new JsonArray();
    for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      boolean isAvcCodec = false;
      for (String type: info.getSupportedTypes()) {
        isAvcCodec |= type.equals(MediaFormat.MIMETYPE_VIDEO_AVC);
      }
      if (!isAvcCodec) {
        continue;
      }
      JsonObject codecObj = new JsonObject();
      JsonPrimitive typeStr;
      if (info.isEncoder()) {
        typeStr = new JsonPrimitive("encoder");
      } else {
        typeStr = new JsonPrimitive("decoder");
      }
      JsonPrimitive nameStr = new JsonPrimitive(info.getName());
      JsonPrimitive formatsStr = new JsonPrimitive(Arrays.toString(
          info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).colorFormats));
      codecObj.add("type", typeStr);
      codecObj.add("name", nameStr);
      codecObj.add("colorFormats", formatsStr);
      codecsArr.add(codecObj);
    }
    Log.d(LOG_TAG, "Codec info: " + codecsArr.toString());
    return codecsArr.toString();
  }

  /**
   * Any failure, including a missing or non-numeric duration, returns 0; in that case release is
   * skipped.
   */
  public static long getDurationMs(File file) {
    long duration = 0l;
    try {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      retriever.setDataSource(file.getPath());
      duration = Long.parseLong(
          retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      retriever.release();
    } catch (Exception e) {
    }
    return duration;
  }

  /**
   * Computes w*h*24*4*0.07 with int arithmetic before the float step, so 1280x720 gives 921,600*96
   * = 88,473,600 and then 6,193,152. The int product must stay below Integer.MAX_VALUE; 3840x2160
   * reaches 796,262,400.
   */
  public static int estimateBitrate(int w, int h) {
    return Math.round((w * h * 24 << 2) * 0.07f);
  }

  public static int estimateBitrateWithFps(int fps, int w, int h) {
    fps = 30;
    return Math.round((w * h * fps << 2) * 0.07f);
  }

  public static File createDefaultOutputFile() {
    return createOutputFile("");
  }

  /**
   * The timestamp is formatted to the second; while a file with that name already exists, the
   * calendar moves ahead one second and the name is rebuilt, so the returned file does not exist
   * at the time of the check.
   */
  public static File createOutputFile(String fileId) {
    Calendar calendar = Calendar.getInstance();
    File outputFile;
    do {
      String suffix = new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
      outputFile = new File(android.support.v4.d.a_2.p(),
          android.support.v4.d.a_2.l() + suffix + fileId + ".mp4");
      calendar.add(Calendar.SECOND, 1);
    } while (outputFile.exists());
    return outputFile;
  }

  /**
   * Looks for semi-planar support first and planar second. Stops at the first encoder that is not
   * blocked, lists the format for the AVC type and names AVC among its types.
   */
  public static boolean hasAvcEncoder() {
    final String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    boolean deviceSupportsAvcEncoder = false;
    // The label lets a single match end both the color-format loop and the codec loop at once.
    loop:
    for (int colorFormat : new int[]{
        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar}) {
      for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
        MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
        if (!info.isEncoder()) {
          continue;
        } else if (isBlockedCodec(info.getName())) {
          continue;
        } else if (!supportsColorFormat(info, mimeType, colorFormat)) {
          continue;
        }
        for (String type: info.getSupportedTypes()) {
          if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            deviceSupportsAvcEncoder = true;
            break loop;
          }
        }
      }
    }
    return deviceSupportsAvcEncoder;
  }

  /**
   * When api is below bestApi, the fourth entry is returned, so the array needs at least four
   * elements; otherwise the array is not read and the result is 0.
   */
  public static int selectColorFormat(int api, int bestApi, int[] glRecommendedColorFormats) {
    if (api < bestApi) {
      return glRecommendedColorFormats[3];
    } else {
      return 0;
    }
  }
}
