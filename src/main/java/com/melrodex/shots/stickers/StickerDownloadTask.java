/*
 * Downloads one sticker pack archive and unpacks it into that pack's storage directory, reporting
 * progress through the manager. The response body streams from the pack's name, used as the URL,
 * into a temp directory, and temp is renamed to data only after the whole archive has been read.
 * Claiming the id in the manager's activeIds stops a second task for the same pack from working at
 * once. The id is released after success or an IOException.
 */
package com.melrodex.shots.stickers;

import com.melrodex.shots.opengl.render2.StickerPack;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class StickerDownloadTask implements Runnable {

    private StickerDownloadManager manager;
    private StickerPack sticker;
    private long stickerId;
    private int sizeIndex;

    StickerDownloadTask(StickerDownloadManager manager, StickerPack sticker, long stickerId, int sizeIndex) {
        this.manager = manager;
        this.sticker = sticker;
        this.stickerId = stickerId;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public final void run() {
        try {
            // add returns false when another task already holds this id, so this test also claims
            // the id; returning here skips the remove at the end, leaving the other task's claim
            // in place.
            if (sticker.getAllFrames().size() > 0 || !manager.activeIds.add(stickerId)) {
                return;
            }

            // The pack name is used directly as the download URL.
            String url = sticker.getName();

            manager.postProgress(stickerId, -1);
            Request request = new Request.Builder().get().url(url).build();
            // execute blocks this executor thread until the response headers arrive.
            final ResponseBody body = manager.httpClient.newCall(request).execute().body();


            // Total archive size in bytes, used as the denominator for progress.
            long zipSize = body.contentLength();

            // Chosen by id and the size index captured at queue time; for example, id 42 with
            // index 2 gives the directory 42_2.
            File stickerDir = manager.stickerStorage.getStickerDir(stickerId, sizeIndex);
            ZipInputStream inputStream = new ZipInputStream(body.byteStream());
            File tempDir = new File(stickerDir, "temp");

            android.support.v4.d.a_2.c(tempDir);

            File dataDir = new File(stickerDir, "data");

            android.support.v4.d.a_2.c(dataDir);

            long zipRead = 0;
            int lastProgress = -1;
            ZipEntry zipEntry;
            byte[] buffer = new byte[4096];
            while ((zipEntry = inputStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                // Skip hidden and metadata entries
                if (entryName == null ||
                        entryName.startsWith("_") || entryName.startsWith(".") ||
                        entryName.contains("/.") || entryName.contains("/_")) {
                    continue;
                }
                if (!zipEntry.isDirectory()) {
                    // The entry name keeps its sub path, so the file lands under tempDir at the
                    // same relative place as in the archive.
                    File entryFile = new File(tempDir, zipEntry.getName());

                    File parent = new File(entryFile.getParent());
                    // A file is written only when its parent directory already exists, for example
                    // from an earlier directory entry. Otherwise its data is skipped but its
                    // declared size is still counted so progress keeps advancing.
                    if (parent.exists()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(entryFile);

                        int len;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole archive.
                        while (-1 != (len = inputStream.read(buffer))) {
                            fileOutputStream.write(buffer, 0, len);
                            zipRead += len;

                            // Example: zipRead 5,000 of zipSize 20,000 gives 25, posted as 1 + 99
                            // * 25 / 100 = 1 + 24 = 25; a percentage of 0 posts 1 and 100 posts
                            // 100.
                            int progress = (int) (zipRead * 100L / zipSize);
                            if (lastProgress < progress) {
                                // Scale to 1..100 so the first reported step is never 0
                                manager.postProgress(stickerId, (int) Math.min(100L, Math.max(1L, 1 + 99 * (long) progress / 100L)));
                            } else {
                                // When the percentage has not risen, the previous one is kept, so
                                // only increases are ever posted.
                                progress = lastProgress;
                            }
                            lastProgress = progress;
                        }
                        org.apache.commons.io.IOUtils.closeQuietly(fileOutputStream);
                    } else {
                        zipRead += zipEntry.getSize();
                    }
                } else {
                    File dir = new File(tempDir, zipEntry.getName());
                    // Directory entries are created under tempDir so that later file entries find
                    // their parent.
                    dir.mkdirs();
                }
                inputStream.closeEntry();
            }
            org.apache.commons.io.IOUtils.closeQuietly(inputStream);
            // 100 is posted once every entry has been read, before the rename.
            manager.postProgress(stickerId, 100);
            tempDir.renameTo(dataDir);
            // -3 marks the finished state after the rename and is the value republishProgress will
            // resend for this id.
            manager.postProgress(stickerId, -3);
        } catch (IOException e) {
            // -2 is the value posted for any IOException, whether from the request, the stream or
            // a file write.
            manager.postProgress(stickerId, -2);
        }

        // Reached after success or an IOException, releasing the id so a later download of this
        // pack can run.
        manager.activeIds.remove(stickerId);
    }

}
