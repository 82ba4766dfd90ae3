/*
 * Reads the device's logcat output, keeps only its last 1000 lines in a LogRingBuffer, and writes
 * them after a GlInfo.describe() header. collectLogs returns this text as a string. saveLogsToFile
 * needs the context field set first; it writes the comment and the same text into one log.txt
 * entry of a dated zip in a cache directory, returning null if any I/O step fails.
 */
package com.melrodex.shots.app;

import android.content.Context;

import android.support.v4.d.a_2;

import com.melrodex.shots.opengl.encode.GlInfo;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.androidannotations.annotations.EBean;

/**
 * Class for collecting logs.
 */
@EBean
public class LogCollector {
    private static final String TAG = LogCollector.class.getSimpleName();
    Context context;

    /**
     * Static, so it needs no context; an IOException is not thrown but returned as its string in
     * place of the logs.
     */
    public static String collectLogs() {
        String logs;
        try {
            final StringWriter output = new StringWriter();
            writeLogcat(output);
            logs = output.toString();
        } catch (IOException e) {
            logs = e.toString();
        }
        return logs;
    }

    /**
     * Saves logs to file.
     *
     * @param comment comment
     * @return log file
     */
    public final File saveLogsToFile(String comment) {
        // External cache first, then internal cache; if neither exists the method returns null.
        File out = context.getExternalCacheDir();
        if (out == null) {
            out = context.getCacheDir();
            if (out == null) {
                return null;
            }
        }
        out.mkdirs();
        final String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The name holds only the date, so a second save on the same day overwrites that day's
        // zip.
        File logFile = new File(out, "support-" + format + ".zip");
        final FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(logFile);
        } catch (FileNotFoundException e) {
            a_2.a(TAG, "Can't collect logs", e, TAG);
            return null;
        }

        final ZipOutputStream out2 = new ZipOutputStream
                (new BufferedOutputStream(fileOutputStream));
        OutputStreamWriter output = new OutputStreamWriter(out2);
        try {
            try {
                out2.putNextEntry(new ZipEntry("log.txt"));
                output.append(comment).append("\n\n");
                writeLogcat(output);
            } finally {
                // Closing the writer also closes the zip and file streams beneath it, which
                // finishes the zip entry; skipping this leaves the archive incomplete.
                output.close();
            }
        } catch (IOException e) {
            a_2.a(TAG, "Can't collect logs", e, TAG);
            return null;
        }
        return logFile;
    }

    private static void writeLogcat(Writer writer) throws IOException {
        // -d dumps the current log and exits, so the read loop ends; *:D keeps Debug priority and
        // above for all tags.
        final Process process = Runtime.getRuntime().exec("logcat -d *:D");

        final BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(process.getInputStream()));
        // Once 1000 lines are held, each new line drops the oldest.
        final LogRingBuffer logBuffer = new LogRingBuffer(1000);
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                logBuffer.add(line);
            }
        } finally {
            bufferedReader.close();
        }
        final String newLine = System.getProperty("line.separator");
        writer.append(GlInfo.describe());
        writer.append(newLine);
        for (String s : logBuffer) {
            writer.append(s);
            writer.append(newLine);
        }
    }
}
