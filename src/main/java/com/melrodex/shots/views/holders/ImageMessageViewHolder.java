/*
 * Renders an image or video chat message together with its download controls. openContent prepares
 * the holder: it strips the media URL, derives the size in KB, loads a preview, registers a
 * progress listener with the shared loader and draws the state for deliveryStatus. Download
 * progress comes back through updateProgress and onDownloadProgress, which ignore any URL other
 * than this holder's mediaUrl. Opening media prefers a local file and falls back to copying the
 * loader's cached stream, and the show methods post their view changes to the UI thread.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.ImageCache;
import com.melrodex.shots.Screen;
import com.melrodex.shots.VideoLoader;
import com.melrodex.shots.chat.views.DownloadAnimationImageView;
import com.melrodex.shots.data.LocalMessageInfoRepository;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.ui.components.imageholder.ImageHolder;
import com.melrodex.shots.util.ImageUtils;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.api.BackgroundExecutor;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageMessageViewHolder extends MediaMessageViewHolder {
    @Bind(R.id.download_action_button)
    ImageButton downloadActionButton;

    @Bind(R.id.download_file_size)
    TextView downloadFileSize;

    @Bind(R.id.download_progress)
    DownloadAnimationImageView downloadProgress;

    @Bind(R.id.media_image)
    ImageView mediaImageView;

    ImageHolder imageLoader;

    /**
     * Media URL with any query string removed; it is the key for the loader's cache, its listener
     * and the local file names.
     */
    String mediaUrl;

    /**
     * Whole kilobytes, truncated from the message's file size.
     */
    int fileSizeKb;

    VideoLoader downloader;

    /**
     * Download fraction from 0 to 1, not a percentage.
     */
    float progress = 0.0f;

    static void openImage(ImageMessageViewHolder holder) {
        holder.openMedia("image/*");
    }

    // Shows the media size in KB below one megabyte, otherwise in MB.
    static void showFileSize(ImageMessageViewHolder holder) {
        holder.downloadFileSize.setVisibility(View.VISIBLE);
        // Below 1024 the size shows as whole KB, so 512 shows 512KB; from 1024 up it shows MB with
        // two decimals, so 1536 shows 1.50MB. String.format uses the default locale, so the
        // decimal separator can differ.
        boolean inKilobytes = holder.fileSizeKb < 1024.0f;
        String unit = inKilobytes ? "KB" : "MB";
        float size = inKilobytes ? holder.fileSizeKb : holder.fileSizeKb / 1024.0f;
        holder.downloadFileSize.setText(String.format(inKilobytes ? "%.0f" : "%.2f", size) + unit);
    }

    static void openVideo(ImageMessageViewHolder holder) {
        holder.openMedia("video/*");
    }

    public ImageMessageViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void openContent() {
        imageLoader = new ImageHolder(this.mediaImageView, context, mediaWidth, 0, true);
        mediaUrl = message.getMediaUrl();

        // Everything from the first '?' on is dropped, so x.jpg?t=1 becomes x.jpg and the cache
        // and file names do not depend on the query.
        if (mediaUrl.contains("?")) {
            mediaUrl = mediaUrl.substring(0, mediaUrl.indexOf("?"));
        }

        // The size string is parsed as a float, divided by 1024 and truncated: "2048500" gives
        // 2000. A non-numeric string makes Float.valueOf throw NumberFormatException.
        fileSizeKb = (int) (Float.valueOf(message.getFileSize()).floatValue() / 1024.0f);

        imageLoader.getImageView().setVisibility(View.VISIBLE);

        // downloader must be set before loadPreview, which asks it whether the image is cached.
        downloader = ImageCache.getVideoLoader(context);

        this.loadPreview();

        downloader.setListener(mediaUrl, new ImageMessageProgressListener(this));

        updateDownloadState();
        mediaImageView.setOnLongClickListener(this.longClickListener2);
    }

    public final void updateProgress(float progress, String url) {
        // Progress arrives as a percentage; values of zero or below and other URLs are ignored.
        if (progress > 0 && mediaUrl.equals(url)) {
            this.progress = progress / 100;
            // Any status other than 0 is switched to 0 and the whole download view is redrawn,
            // which also applies the new fraction; when the status is already 0, only the progress
            // view is updated.
            if (deliveryStatus != 0) {
                deliveryStatus = 0;
                updateDownloadState();
            } else {
                downloadProgress.setProgress(this.progress);
            }
        }
    }

    public final void onDownloadProgress(int percent, String url) {
        if (percent > 0 && mediaUrl.equals(url)) {
            // At 100 the row switches to its ready state by media type; any type other than
            // "image" is handled as video here.
            if (percent == 100) {
                if (message.getMediaType().equals("image")) {
                    showImageReady();
                } else {
                    showVideoReady();
                }
            } else {
                // The fraction is stored before the load restarts, and updateProgress is then
                // posted to the UI thread with the raw percent.
                progress = percent / 100.0f;

                if (message.getMediaType().equals("image")) {
                    startImageDownload();
                } else {
                    startVideoDownload();
                }

                ((Activity) context).runOnUiThread(() -> updateProgress(percent, mediaUrl));
            }
        }
    }

    final void loadPreview() {
        // Preview order: the original file if it exists on disk, then the blurred preview URL,
        // then the static placeholder.
        File originalFile = LocalMessageInfoRepository.requireInstance().getOriginalFile(message);
        if (originalFile != null && originalFile.exists()) {
            imageLoader.loadUri(Uri.fromFile(originalFile), R.drawable.placeholder_blurred);
        } else {
            String previewUrl = message.getMediaPreviewUrl();
            if (TextUtils.isEmpty(previewUrl)) {
                Drawable placeholder = context.getResources().getDrawable(R.drawable.placeholder_blurred);
                imageLoader.getImageView().setImageDrawable(placeholder);
                // With no preview URL, an image the loader already has cached is handed to a
                // background task.
                if (message.getMediaType().equals("image") && downloader.isCached(mediaUrl)) {
                    BackgroundExecutor.execute(new ImageMessageBitmapTask(this, "", 0, ""));
                }
            } else {
                imageLoader.loadBlurredUrl(previewUrl, R.drawable.placeholder_blurred);

            }
        }
    }

    final void updateDownloadState() {
        boolean mediaFileExists;
        // Status 0 shows progress and a stop button; 1, 2, 3 and 5 show ready or download controls
        // depending on whether the media is at hand; 4 hides every control and clears the image
        // click. Any other value leaves the views unchanged.
        switch (deliveryStatus) {
            case 0:
                loadCachedImage();
                downloadProgress.setVisibility(View.VISIBLE);
                downloadActionButton.setVisibility(View.VISIBLE);

                downloadProgress.setBackgroundResource(R.drawable.chat_file_circle);
                downloadProgress.setProgress(progress);
                downloadActionButton.setImageResource(R.drawable.chat_btn_stop);
                downloadActionButton.setOnClickListener(new ImageTapListener(this));

                downloadFileSize.setVisibility(View.GONE);
                break;

            case 1:
            case 2:
            case 3:
            case 5:
                mediaFileExists = false;
                File mediaFile = this.getLocalFile();
                if (mediaFile != null && mediaFile.exists()) {
                    mediaFileExists = true;
                }

                // Media counts as at hand if the loader has it cached or the local file exists;
                // only the types "image" and "video" are handled, and others change nothing.
                if (message.getMediaType().equals("image")) {
                    if (downloader.isCached(mediaUrl) || mediaFileExists) {
                        showImageReady();
                    } else {
                        showImageDownloadAction();
                    }
                } else if (message.getMediaType().equals("video")) {
                    if (downloader.isCached(mediaUrl) || mediaFileExists) {
                        showVideoReady();
                    } else {
                        showVideoDownloadAction();
                    }
                }
                break;

            case 4:
                loadCachedImage();
                downloadProgress.setVisibility(View.GONE);
                downloadActionButton.setVisibility(View.GONE);
                downloadFileSize.setVisibility(View.GONE);
                mediaImageView.setOnClickListener(null);
                break;
        }
    }

    /**
     * Loads the preview file whose name ImageUtils derives from mediaUrl, passing the blurred
     * placeholder resource along.
     */
    void loadCachedImage() {
        File rootFolder = android.support.v4.d.a_2.n();
        String previewFileName = ImageUtils.getPreviewFileName(mediaUrl);
        File previewFile = new File(rootFolder, previewFileName);

        imageLoader.loadUri(Uri.fromFile(previewFile), R.drawable.placeholder_blurred);
    }

    private void openMedia(String mimeType) {
        // A missing local file falls back to copying the loader's cached stream into it; null
        // means neither source has the media.
        File mediaFile = this.getLocalFile();
        if (mediaFile == null || !mediaFile.exists()) {
            mediaFile = this.cacheMediaFile();
        }

        if (mediaFile != null) {
            Uri mediaUri = Uri.fromFile(mediaFile);
            // GIFs open through an external ACTION_VIEW intent typed image/gif; other media is
            // posted as an AttachScreenEvent carrying a Screen built from the URI and MIME type.
            if (mediaUri.getPath().endsWith(".gif")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(mediaUri, "image/gif");
                context.startActivity(intent);
            } else {
                final int LINKED_IMAGE_VIEWER = 42;
                Screen screen = new Screen(LINKED_IMAGE_VIEWER, mediaUri, mimeType);
                EventBus.getDefault().post(new AttachScreenEvent(screen));
            }
        } else {
            // With no file to open, the download action for the requested kind is shown instead.
            if (mimeType.equals("image/*")) {
                showImageDownloadAction();
            } else {
                showVideoDownloadAction();
            }
        }
    }

    private File cacheMediaFile() {

        // The target file is opened for writing before the cache is checked. When the loader has
        // no cached stream, the empty file is removed and null is returned. On IOException the
        // file is still returned.
        File cacheFile = this.getLocalFile();
        if (cacheFile != null) {
            try {
                FileOutputStream fileOut = new FileOutputStream(cacheFile);
                FileInputStream fileIn = downloader.openStream(mediaUrl);
                if (fileIn != null) {
                    IOUtils.copy(fileIn, fileOut);
                    fileIn.close();
                } else {
                    cacheFile.delete();
                    cacheFile = null;
                }

                fileOut.flush();
                fileOut.close();
            } catch (IOException e) {
                Log.e("ImageMessageViewHolder", e.getMessage());
            }
        }

        return cacheFile;

    }

    private File getLocalFile() {
        // The repository's preview file wins when it exists; otherwise a file named by encoding
        // mediaUrl is returned whether or not it exists, so callers check exists().
        File mediaFile = LocalMessageInfoRepository.requireInstance().getPreviewFile(message);

        if (mediaFile != null && mediaFile.exists()) {
            return mediaFile;
        }

        File rootFolder = android.support.v4.d.a_2.n();
        String mediaFileName = ImageUtils.encodeFileName(mediaUrl);

        return new File(rootFolder, mediaFileName);
    }

    /**
     * The ready and download-action methods post through runOnUiThread, so they can be called from
     * any thread; context must be an Activity, or the cast throws ClassCastException.
     */
    final void showImageReady() {
        ((Activity) context).runOnUiThread(new ImageResetRunnable(this));
    }

    final void showImageDownloadAction() {
        ((Activity) context).runOnUiThread(new ShowDownloadRunnable(this));
    }

    /**
     * Both start methods skip an empty URL, switch the button to stop and start the load; image
     * and video differ only in the click and callback classes they attach.
     */
    final void startImageDownload() {
        if (!TextUtils.isEmpty(mediaUrl)) {
            downloadProgress.setBackgroundResource(R.drawable.chat_file_circle);
            downloadActionButton.setImageResource(R.drawable.chat_btn_stop);
            downloadActionButton.setOnClickListener(new ImageTapListener(this));
            downloader.load(mediaUrl, new DownloadCallback(this));
        }
    }

    final void showVideoReady() {
        ((Activity) context).runOnUiThread(new ShowPlayRunnable(this));
    }

    final void showVideoDownloadAction() {
        ((Activity) context).runOnUiThread(new ImageMessageDownloadRunnable(this));
    }

    final void startVideoDownload() {
        if (!TextUtils.isEmpty(mediaUrl)) {
            downloadProgress.setBackgroundResource(R.drawable.chat_file_circle);
            downloadActionButton.setImageResource(R.drawable.chat_btn_stop);
            downloadActionButton.setOnClickListener(new ImageMessageClickListener(this));
            downloader.load(mediaUrl, new ImageMessageCallbackListener(this));
        }
    }
}
