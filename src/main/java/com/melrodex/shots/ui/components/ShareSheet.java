/*
 * Bottom sheet for sharing a Post's video or picture through Instagram, SMS or a generic send
 * intent. A button press calls shareVia, which disables the buttons and asks MediaCache for the
 * file with a ShareSheetDownloadCallback that holds the package and MIME type. launchShareIntent
 * sends the file and closes the sheet by posting a BackPressEvent. slideIn and slideOut animate
 * shareContainer, and cancelUpload drops the pending MediaCache callback for the same URL that
 * shareVia used.
 */
package com.melrodex.shots.ui.components;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrodex.shots.MediaCache;
import com.melrodex.shots.events.BackPressEvent;
import com.melrodex.shots.model.Post;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ShareSheet extends LinearLayout {
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.instagram)
    View instagram;
    @Bind(R.id.sms)
    View sms;
    @Bind(R.id.infinity_progress)
    View infinityProgress;
    @Bind(R.id.share)
    View share;
    @Bind(R.id.share_container)
    View shareContainer;

    /**
     * True when at least one activity in smsPackage accepts a send of this post's media type;
     * controls whether the SMS button can be enabled.
     */
    private boolean canShare;
    /**
     * Default package, used below API 19; newer devices use the system default SMS app instead.
     */
    private String smsPackage = "com.android.mms";

    private Post shot;

    public ShareSheet(Context context, Post shot) {
        this(context, null, 0, shot);
    }

    private ShareSheet(Context context, AttributeSet attrs, int defStyleAttr, Post shot) {
        // attrs and defStyleAttr are not passed on; super always gets null and 0.
        super(context, null, 0);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated straight into this view, and the views are bound from the
        // returned root.
        ButterKnife.bind(this, inflater.inflate(R.layout.l_share_sheet, this, true));

        this.shot = shot;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        }

        Intent smsIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type follows the post: video/mp4 when it has a media URL, otherwise image/png,
        // which matches what shareVia downloads.
        smsIntent.setType(shot.hasMediaUrl() ? "video/mp4" : "image/png");
        smsIntent.setPackage(smsPackage);
        canShare = context.getPackageManager().queryIntentActivities(smsIntent, 0).size() > 0;
        setButtonsEnabled(true);
    }

    /**
     * Queues the update on this view's message queue, so it can be called from a download thread.
     */
    void postProgress(int progress) {
        post(new ShareSheetProgressRunnable(this, progress));
    }

    // Sends the downloaded file; falls back to the store page when the target app is missing
    void launchShareIntent(String packageName, String mimeType, File file) {
        onCloseClick();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.setType(mimeType);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(packageName)) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + packageName));
                getContext().startActivity(marketIntent);
            }
        }
    }

    void reenableButtons(boolean enable) {
        setButtonsEnabled(true);
    }

    @OnClick(R.id.root)
    void onRootClick() {
        // Empty click listener to block further clicks on the parent view
    }

    @OnClick(R.id.instagram)
    void onIGClick() {
        shareVia("com.instagram.android");
    }

    @OnClick(R.id.sms)
    void onSMSClick() {
        shareVia(smsPackage);
    }

    @OnClick(R.id.share)
    void onShareClick() {
        shareVia(null);
    }

    /**
     * The SMS button needs both canShare and enable; the other two follow enable alone.
     */
    private void setButtonsEnabled(boolean enable) {
        setViewEnabled(instagram, enable);
        setViewEnabled(sms, canShare && enable);
        setViewEnabled(share, enable);
    }

    private static void setViewEnabled(View view, boolean enable) {
        view.setEnabled(enable);
        // Disabled views are dimmed to 30% opacity as well as made unclickable.
        view.setAlpha(enable ? 1.0f : 0.3f);
    }

    @OnClick(R.id.close)
    void onCloseClick() {
        EventBus.getDefault().post(new BackPressEvent());
    }

    /**
     * Shows the progress indicator and locks the buttons before the download starts, so a second
     * tap cannot start a second share.
     */
    private void shareVia(String packageName) {
        infinityProgress.setVisibility(VISIBLE);
        setButtonsEnabled(false);
        if (shot.hasMediaUrl()) {
            MediaCache.getInstance().processVideo(getContext(), shot.getMediaUrl(), new ShareSheetDownloadCallback(this, packageName, "video/mp4"));
        } else {
            MediaCache.getInstance().loadImage(getContext(), shot.getScreenPictureUrl(), new ShareSheetDownloadCallback(this, packageName, "image/png"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void slideIn() {
        // shareContainer starts one sheet height below its resting place and moves up to 0 over
        // 300 ms.
        final int shareSheetHeight = getResources().getDimensionPixelSize(R.dimen.share_sheet_height);
        shareContainer.setTranslationY(shareSheetHeight);

        final ObjectAnimator animator = ObjectAnimator.ofFloat(shareContainer, View.TRANSLATION_Y, 0);
        animator.setDuration(300);
        animator.start();
    }

    public final void cancelUpload() {
        // Picks the URL the same way shareVia does, so the callback removed is the one that was
        // registered.
        MediaCache.getInstance().removeCallback(shot.hasMediaUrl() ? shot.getMediaUrl() : shot.getScreenPictureUrl());
    }

    /**
     * Moves shareContainer down by the sheet height over 200 ms; ShareSheetRemoveListener, given
     * the parent, receives the animation events.
     */
    public final void slideOut(final ViewGroup parent) {
        final int shareSheetHeight = getResources().getDimensionPixelSize(R.dimen.share_sheet_height);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(shareContainer, View.TRANSLATION_Y, shareSheetHeight);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new ShareSheetRemoveListener(this, parent));
        animator.start();
    }
}
