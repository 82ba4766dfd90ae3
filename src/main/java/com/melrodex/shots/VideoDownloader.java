/*
 * Copies a video into a caller's stream, either from a local file path or over HTTP with OkHttp,
 * optionally reporting percent progress. The copy loop checks a static cancel flag shared by all
 * instances, so cancel stops whichever progress copy reads next.
 */
package com.melrodex.shots;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoDownloader {

  private final OkHttpClient client = new OkHttpClient();
  private static boolean cancelled = false;

  public final void download(OutputStream output, String url, ProgressListener listener) throws IOException {
    Log.d("VideoLoader", "from server - start: " + url);
    // Any url not beginning with http, in any letter case, is read as a local file path; https
    // also takes the network branch.
    if (!url.toLowerCase().startsWith("http")) {
      final File file = new File(url);
      InputStream input = null;
      try {
        input = new FileInputStream(file);
        copyWithProgress(input, output, file.length(), listener, url);
      }
      finally {
        if (input != null) {
          input.close();
        }
      }
    } else {
      final Request request = new Request.Builder()
              .url(url)
              .build();
      // The call is synchronous, so download blocks the calling thread until the body is fully
      // copied. A non-2xx response throws an IOException with no message.
      final Response response = client.newCall(request).execute();
      if (!response.isSuccessful()) {
        throw new IOException();
      }

      InputStream input = null;
      try {
        input = response.body().byteStream();
      if (listener == null) {
        // Without a listener the plain copy is used, and it never checks the cancel flag.
        org.apache.commons.io.IOUtils.copy(input, output);
      } else {
        // contentLength is -1 when the server sends no length; the percent is then negative and no
        // progress is reported.
        copyWithProgress(input, output, response.body().contentLength(), listener, url);
      }
      Log.d("VideoLoader", "from server - finish: " + url);
      } catch (IOException e) {
        Log.d("VideoLoader", "from server - finish by fail: " + url, e);
        throw e;
      }
      finally {
        if (input != null) {
          input.close();
        }
      }
    }
  }

  private static int copyWithProgress(final InputStream input,
                                      final OutputStream output,
                                      final long sizeInBytes,
                                      final ProgressListener listener,
                                      final String s) throws IOException {
    final byte[] buffer = new byte[4096];
    long count = 0;
    int progress = 0;
    int n;
    while (-1 != (n = input.read(buffer))) {
      // Checked after a read and before writing, so the chunk just read is dropped; the flag is
      // cleared so the next copy is not cancelled too. A cancel requested while no copy runs stops
      // the next copy on its first chunk.
      if (cancelled) {
        cancelled = false;
        throw new IOException();
      }
      output.write(buffer, 0, n);
      count += n;
      final double totalProgress = 100 * (double) count / (double) sizeInBytes;
      // Reports only when a new whole percent is reached. With 10000 bytes, the first 4096 give
      // 40.96 and report 40, the next 4096 report 81, and the last 1808 report 100.
      if (totalProgress >= (progress + 1)) {
        progress = (int) totalProgress;
        if (listener != null) {
          listener.onProgress(progress, s);
        }
      }
    }
    // download ignores the returned count.
    return count > Integer.MAX_VALUE ? -1 : (int)count;
  }

  public static void cancel() {
    cancelled = true;
  }
}
