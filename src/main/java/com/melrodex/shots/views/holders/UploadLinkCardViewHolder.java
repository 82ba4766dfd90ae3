/*
 * Shows the card for a link that is still being uploaded and switches its controls between
 * waiting, failed, uploading and finished. The binder fills the annotated fields, and initViews
 * then tints the control icons and sets the progress drawables. bindUploadState takes the status
 * from its argument but reads the title, preview and listener data from UploadingLinkStore, then
 * shows or hides the matching layouts. It drives the progress bar through the single
 * ObjectAnimator held in progressAnimator, so each new bind cancels the animation left by the
 * previous one. openContent does nothing for this card.
 */
package com.melrodex.shots.views.holders;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;

import com.melrodex.shots.data.UploadManager;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.data.UploadingLinkStore;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

public class UploadLinkCardViewHolder extends LinkCardViewHolder {

    /**
     * The class's simple name, which the constructor sets as the item view's tag.
     */
    private static String tagName = UploadLinkCardViewHolder.class.getSimpleName();

    @Bind(R.id.uploading_info)
    ViewGroup uploadingInfo;

    @Bind(R.id.uploading_progress)
    ProgressBar uploadingProgress;

    @Bind(R.id.uploading_long_run_layout)
    ViewGroup uploadingLongRunLayout;

    @Bind(R.id.uploading_pause)
    View uploadingPause; //R.id.uploading_pause

    @Bind(R.id.uploading_retry)
    View uploadingRetry; //R.id.uploading_retry

    @Bind(R.id.uploading_cancel)
    View uploadingCancel;  //R.id.uploading_cancel

    @Bind(R.id.waiting_pause)
    View uploadingWaitingPause;

    @Bind(R.id.uploading_paused_layout)
    ViewGroup uploadingPausedLayout; //R.id.uploading_paused_layout

    @Bind(R.id.uploading_waiting_layout)
    ViewGroup uploadingWaitingLayout; //R.id.uploading_waiting_layout

    @Bind(R.id.uploading_failed_layout)
    ViewGroup uploadingFailedLayout; //R.id.uploading_failed_layout

    @Bind(R.id.uploading_retry_failed)
    View uploadingRetryFailed; //R.id.uploading_retry_failed

    @Bind(R.id.uploading_cancel_failed)
    View uploadingCancelFailed; //R.id.uploading_cancel_failed

    @Bind(R.id.uploading_pause_icon)
    ImageView uploadingPauseIcon; //R.id.uploading_pause_icon

    @Bind(R.id.uploading_retry_icon)
    ImageView uploadingRetryIcon; //R.id.uploading_retry_icon

    @Bind(R.id.uploading_cancel_icon)
    ImageView uploadingCancelIcon; //R.id.uploading_cancel_icon

    @Bind(R.id.uploading_failed_cancel_icon)
    ImageView uploadingFailedCancelIcon; //R.id.uploading_failed_cancel_icon

    @Bind(R.id.uploading_failed_retry_icon)
    ImageView uploadingFailedRetryIcon; //R.id.uploading_failed_retry_icon

    @Bind(R.id.uploading_waiting_pause_icon)
    ImageView uploadingWaitingPauseIcon; //R.id.uploading_waiting_pause_icon

    @Bind(R.id.uploading_spinner)
    ProgressBar uploadingSpinner; //R.id.uploading_spinner

    @Bind(R.id.waiting_spinner)
    ProgressBar waitingSpinner;

    /**
     * A resolved color int set by the binder; initViews uses it as the filter on all six control
     * icons.
     */
    @BindColor(R.color.shots_blue)
    int shotsBlue;

    @BindString(R.string.upload_dialog_title_delete)
    String deletePost;

    @BindString(R.string.links_sharing_card_title_uploading)
    String uploadingTitle;

    @BindString(R.string.links_sharing_card_title_try_again)
    String tryAgainTitle;

    /**
     * Shared across binds: holds the last progress animation started, so the next status change
     * can cancel it before starting another. It stays null until the first uploading or finished
     * bind.
     */
    private ObjectAnimator progressAnimator;

    UploadManager dataStore2;

    // Asks for confirmation before the upload is deleted
    static void access$3000(UploadLinkCardViewHolder holder, UploadingLink link) {
        // The message and both button labels go through resolver.withFont. Only "yes" gets a
        // listener; "no" passes null, so it just closes the dialog.
        new AlertDialog.Builder(holder.context).setMessage(holder.resolver.withFont(holder.deletePost))
                .setPositiveButton(holder.resolver.withFont(holder.resources.getString(R.string.yes)),
                        new UploadLinkConfirmListener(holder, link))
                .setNegativeButton(holder.resolver.withFont(holder.resources.getString(R.string.no)), null).show();
    }

    public UploadLinkCardViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(tagName);
        // Fetched once per holder from UploadManagerSingleton.
        dataStore2 = UploadManagerSingleton.getInstance(context);
    }

    @Override
    protected final void openContent() {
    }

    @Override
    protected final void initViews() {
        // The parent runs first. The lines below use the bound views and shotsBlue, so binding
        // must already have happened or these calls fail on null views.
        super.initViews();
        //Set colors
        uploadingPauseIcon.setColorFilter(shotsBlue);
        uploadingCancelIcon.setColorFilter(shotsBlue);
        uploadingRetryIcon.setColorFilter(shotsBlue);
        uploadingFailedCancelIcon.setColorFilter(shotsBlue);
        uploadingFailedRetryIcon.setColorFilter(shotsBlue);
        uploadingWaitingPauseIcon.setColorFilter(shotsBlue);
        uploadingProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar));
        uploadingSpinner.setIndeterminateDrawable((context.getResources().getDrawable(R.drawable.progress_blue)));
        waitingSpinner.setIndeterminateDrawable((context.getResources().getDrawable(R.drawable.progress_blue)));
        // The waiting pause control and the paused layout start hidden, and bindUploadState never
        // makes either of them visible.
        uploadingWaitingPause.setVisibility(View.GONE);
        uploadingPausedLayout.setVisibility(View.GONE);
        timeAgoView.setVisibility(View.GONE);
    }

    /**
     * Returns without touching any view when the store has no link with that id, leaving the card
     * as the previous bind left it.
     */
    public final void bindUploadState(UploadingLink uploadingLink) {

        // The status comes from the argument, but the title, preview and listeners use the store's
        // copy looked up by id.
        final UploadingLink link = UploadingLinkStore.getInstance(context).getLink(uploadingLink.getLinkId());
        if (link == null) {
            return;
        }

        String title = link.getLinkTitle();
        String previewUrl = link.getErrorMessage();
        // A non-empty previewUrl is loaded resized to previewSize by previewSize. A null or empty
        // value falls back to the placeholder drawable, which also replaces an image left by an
        // earlier bind.
        if (!TextUtils.isEmpty(previewUrl)) {
            ImageLoader.getInstance(context).loadResized(previewUrl, previewImageView, previewSize, previewSize);
        } else {
            previewImageView.setImageResource(R.drawable.preview_rounded_imageholder);
        }

        // This is the default title; only the failed branch replaces it with tryAgainTitle.
        titleView.setText(uploadingTitle);
        descriptionView.setText(title);

        // The listeners are rebuilt on every bind with the stored link, so a recycled holder never
        // keeps the previous link's listeners.
        uploadingRetry.setOnClickListener(new UploadLinkRetryListener(this, link));
        uploadingCancel.setOnClickListener(new UploadLinkRemoveListener(this, link));
        uploadingRetryFailed.setOnClickListener(new UploadLinkAccessListener(this, link));
        uploadingCancelFailed.setOnClickListener(new UploadLinkDeleteListener(this, link));

        // Any status other than 5, 3, 0 or 1 matches no branch and leaves the visibilities and
        // progress from the previous bind unchanged.
        if (uploadingLink.status == 5) {
            // waiting
            uploadingInfo.setVisibility(View.VISIBLE);
            titleView.setText(uploadingTitle);
            // Waiting resets the bar to 0, so a later uploading bind animates it from the start.
            uploadingProgress.setProgress(0);
            uploadingFailedLayout.setVisibility(View.GONE);
            uploadingWaitingLayout.setVisibility(View.VISIBLE);
            uploadingProgress.setVisibility(View.GONE);
            uploadingPausedLayout.setVisibility(View.GONE);
            uploadingLongRunLayout.setVisibility(View.GONE);

        } else if (uploadingLink.status == 3) {
            // failed
            uploadingInfo.setVisibility(View.VISIBLE);
            titleView.setText(tryAgainTitle);
            // Failed keeps whatever progress value the bar had and only hides the bar.
            uploadingFailedLayout.setVisibility(View.VISIBLE);
            uploadingWaitingLayout.setVisibility(View.GONE);
            uploadingProgress.setVisibility(View.GONE);
            uploadingPausedLayout.setVisibility(View.GONE);
            uploadingLongRunLayout.setVisibility(View.GONE);

        } else if (uploadingLink.status == 0) {
            // uploading
            uploadingInfo.setVisibility(View.VISIBLE);
            titleView.setText(uploadingTitle);
            uploadingFailedLayout.setVisibility(View.GONE);
            uploadingWaitingLayout.setVisibility(View.GONE);
            uploadingLongRunLayout.setVisibility(View.GONE);
            uploadingPausedLayout.setVisibility(View.GONE);
            uploadingProgress.setVisibility(View.VISIBLE);
            // A running animator is cancelled first so that two animators never drive the same
            // progress property; cancel stops the bar where it is.
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // With a single target value, the animation starts from the bar's current progress.
            // For example, at 40 the bar eases up to 95 over 500 ms and waits there. At 95 or
            // above no animation starts, so repeated uploading binds never move the bar backwards.
            if (95 > uploadingProgress.getProgress()) {
                progressAnimator = ObjectAnimator.ofInt(uploadingProgress, "progress", 95);
                progressAnimator.setDuration(500);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.start();
            }
        } else if (uploadingLink.status == 1) {
            // finished: fill the bar, the listener handles the rest
            titleView.setText(uploadingTitle);
            // This branch changes no visibility; the views stay as the previous state set them.
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // This always runs, even from 95 or 100: a 100 ms fill, such as 95 to 100, with
            // UploadLinkAnimationListener attached to receive this animator's start, end and
            // cancel events.
            progressAnimator = ObjectAnimator.ofInt(uploadingProgress, "progress", 100);
            progressAnimator.setDuration(100);
            progressAnimator.addListener(new UploadLinkAnimationListener(this));
            progressAnimator.start();
        }
    }
}
