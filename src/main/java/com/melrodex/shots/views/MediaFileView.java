package com.melrodex.shots.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Bind;

import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import java.util.Locale;

public class MediaFileView extends BaseView {
    private Uri mediaUri;
    private String mediaType;

    @Bind(R.id.progress)
    ProgressBar progress;

    @Bind(R.id.image_media_view)
    ImageView mediaView;

    @Bind(R.id.video_media_view)
    VideoView videoView;

    /**
     * -1 means no position has been saved; getSenderIdFromBranchIo overwrites it with the player's
     * position in milliseconds.
     */
    private int savedPosition = -1;
    private boolean wasPlaying = false;

    public MediaFileView(Context context, Uri mediaPath, String mediaType) {
        super(context);
        this.mediaUri = mediaPath;
        this.mediaType = mediaType;
    }

    @Override
    public final void getTimerInSecondShot() {
        super.getTimerInSecondShot();
        // Nothing is restored until getSenderIdFromBranchIo has run once, and playback restarts
        // only if it was playing when saved.
        if (savedPosition >= 0) {
            videoView.seekTo(savedPosition);
            if (wasPlaying) {
                videoView.start();
            }
        }
    }

    @Override
    protected final void getLastUsedFilter() {

    }

    @Override
    public final void getSenderIdFromBranchIo() {
        // isPlaying is read before pausing, since after pause it would report false and the video
        // would not restart.
        wasPlaying = videoView.isPlaying();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        savedPosition = videoView.getCurrentPosition();
        super.getSenderIdFromBranchIo();
    }

    @Override
    protected final void getMorePeopleWarning() {

    }

    @Override
    protected final void getFollowUsOnInstagram() {
        inflate(context, R.layout.v_media_file, this);
    }

    @Override
    protected final void getShotMode() {
        // The spinner is tinted shots_blue by multiplying its colors.
        progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.shots_blue), PorterDuff.Mode.MULTIPLY);
        // Any other type, including null, leaves all three views as the layout set them.
        if ("image/*".equals(mediaType)) {
            progress.setVisibility(VISIBLE);

            mediaView.setVisibility(GONE);
            videoView.setVisibility(GONE);

            // The progress bar stays visible while the image loads; the callback receives this
            // view.
            ImageLoader.getInstance(context).loadUriWithCallback(mediaUri, mediaView, new MediaLoadCallback(this));
        } else if ("video/*".equals(mediaType)) {
            // The video path never changes the progress bar's visibility.
            videoView.setVisibility(VISIBLE);

            mediaView.setVisibility(GONE);

            videoView.setMediaController(new MediaController(context));
            videoView.setVideoURI(mediaUri);
            videoView.requestFocus();
            videoView.start();
        }
    }


    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        if (mediaType != null) {
            if (mediaType.equals("image/*")) {
                String folderName = context.getString(R.string.photo);
                // Capitalizes the first letter and lowercases the rest in the default locale, so
                // "PHOTO" becomes "Photo"; the photo string must be non-empty for substring(0, 1).
                String firstCap = folderName.substring(0, 1).toUpperCase(Locale.getDefault());
                String rest = folderName.substring(1).toLowerCase(Locale.getDefault());
                String newSt = firstCap + rest;
                abTitleView.setText(newSt);
            } else if (mediaType.equals("video/*")) {
                abTitleView.setText(R.string.video);
            } else {
                abTitleView.setText("Media");
            }
        } else {
            abTitleView.setText("Media");
        }
        abTitleView.setVisibility(VISIBLE);

        abBackArrowNavigation.setVisibility(VISIBLE);
    }
}
