/*
 * Shows a post card for a shot that is still uploading, with an overlay whose state follows the
 * stored upload. The constructor tags the item view and fetches the upload manager; initViews
 * tints the overlay icons and sets the progress drawables. bindUpload looks up the stored upload
 * by file path, fills the shared card views, attaches click listeners and picks one overlay method
 * by status. Each overlay method shows the fade and info views with one inner view, except
 * updateVideoIcon, which hides them and plays a video. The annotated fields are filled by the
 * companion ViewBinder's bind.
 */
package com.melrodex.shots.views.holders;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;

import com.melrodex.shots.api.PostUploader;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.UploadManager;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UserSession;
import com.shots.android.R;

public class UploadCardViewHolder extends PostCardViewHolder {
  public static final String TAG5 = UploadCardViewHolder.class.getSimpleName();

  /**
   * Per-instance tag built in the constructor, e.g. "UploadCardViewHolder#12345678" when
   * hashCode() returns 12345678, and set on postView in initViews.
   */
  private String viewTag;
  /**
   * Stays null until a bindUpload call finds a stored upload.
   */
  private String uploadId;
  UploadManager uploadStore;

  /**
   * Fade and info are switched together by every overlay method, and the inner state views below
   * are switched by the same methods.
   */
  @Bind(R.id.uploading_fade) View uploadingFade;

  @Bind(R.id.uploading_info) ViewGroup uploadingInfo;
  @Bind(R.id.uploading_progress) ProgressBar uploadingProgress;

  @Bind({
      R.id.uploading_long_run_layout})
  ViewGroup uploadingLongRunLayout;

  @Bind({
      R.id.uploading_pause})
  View uploadingPause;
  @Bind({
      R.id.uploading_retry})
  View uploadingRetry;
  @Bind({
      R.id.uploading_cancel})
  View uploadingCancel;

  @Bind({R.id.waiting_pause})
  View uploadingWaitingPause;

  @Bind({
      R.id.uploading_paused_layout})
  ViewGroup uploadingPausedLayout;

  @Bind({
      R.id.uploading_waiting_layout})
  ViewGroup uploadingWaitingLayout;

  @Bind({
      R.id.uploading_failed_layout})
  ViewGroup uploadingFailedLayout;

  @Bind({
      R.id.uploading_retry_failed})
  View uploadingRetryFailed;

  @Bind({
      R.id.uploading_cancel_failed})
  View uploadingCancelFailed;

  @Bind(R.id.uploading_pause_icon) ImageView uploadingPauseIcon;
  @Bind(R.id.uploading_retry_icon) ImageView uploadingRetryIcon;
  @Bind(R.id.uploading_cancel_icon) ImageView uploadingCancelIcon;

  @Bind(R.id.uploading_failed_cancel_icon) ImageView uploadingFailedCancelIcon;
  @Bind(R.id.uploading_failed_retry_icon)
  ImageView uploadingFailedRetryIcon;

  @Bind({
      R.id.uploading_waiting_pause_icon})
  ImageView uploadingWaitingPauseIcon;

  @Bind(R.id.uploading_spinner) ProgressBar uploadingSpinner;
  @Bind(R.id.waiting_spinner) ProgressBar waitingSpinner;

  /**
   * Applied in initViews as the colour filter for all six overlay icons.
   */
  @BindColor(R.color.shots_blue) int shotsBlue;

  /**
   * Message text of the confirmation dialog built by showDeleteDialog.
   */
  @BindString(R.string.upload_dialog_title_delete) String deletePost;

  /**
   * The message and both button labels pass through holder.resolver.withFont; only the Yes button
   * gets a listener (UploadCardConfirmListener with this upload), while No has none and, like any
   * AlertDialog button, just dismisses the dialog.
   */
  static void showDeleteDialog(UploadCardViewHolder holder, UploadFile upload) {
    new AlertDialog.Builder(holder.context).setMessage(holder.resolver.withFont(holder.deletePost))
        .setPositiveButton(holder.resolver.withFont(holder.resources.getString(R.string.yes)),
            new UploadCardConfirmListener(holder, upload))
        .setNegativeButton(holder.resolver.withFont(holder.resources.getString(R.string.no)), null)
        .show();
  }

  public UploadCardViewHolder(View itemView) {
    super(itemView);

    viewTag = UploadCardViewHolder.class.getSimpleName() + "#" + this.hashCode();

    // The item view gets the shared class name as its tag, while the per-instance viewTag goes on
    // postView in initViews.
    itemView.setTag(TAG5);

    uploadStore = UploadManagerSingleton.getInstance(context);
  }

  /**
   * Runs the parent setup first, then styles the overlay; every field used here must already be
   * bound, or these calls throw NullPointerException.
   */
  @Override protected final void initViews() {
    super.initViews();

    uploadingPauseIcon.setColorFilter(shotsBlue);
    uploadingCancelIcon.setColorFilter(shotsBlue);
    uploadingRetryIcon.setColorFilter(shotsBlue);
    uploadingFailedCancelIcon.setColorFilter(shotsBlue);
    uploadingFailedRetryIcon.setColorFilter(shotsBlue);
    uploadingWaitingPauseIcon.setColorFilter(shotsBlue);

    uploadingProgress.setProgressDrawable(
        context.getResources().getDrawable(R.drawable.progress_bar));
    uploadingSpinner.setIndeterminateDrawable(
        context.getResources().getDrawable(R.drawable.progress_blue));
    waitingSpinner.setIndeterminateDrawable(
        context.getResources().getDrawable(R.drawable.progress_blue));

    postView.setTag(viewTag);
  }

  /**
   * Does nothing when no upload is stored under the shot's file path, so a recycled card keeps its
   * previous content; the shot argument supplies only that path, and everything displayed comes
   * from the stored copy.
   */
  public final void bindUpload(UploadFile shot, int position, FlowEvent event) {
    UploadFile stored =
        UploadingShotStoreSingleton.getInstance(context).getShot(shot.getFilePath());
    if (stored != null) {
      // The card is labelled with the cached current user, not with an author taken from the
      // upload; getCachedUser must return non-null here, or the next line throws.
      UserSession current = SingletonCurrentUserRepository.getInstance(context).getCachedUser();
      nameLocationTimeView.setContent(current.getUserId(), current.getUsername(), event);
      // Nothing in this method re-enables the options button, so it stays disabled on every card
      // bound here.
      photoOptionsButton.setEnabled(false);

      bindDescription(stored.getDescription(), stored.getSource(), event);

      bindReplyShot(stored.getSource());

      updateReactIndicator();

      // slotIndex and groupIndex come straight from the stored upload, with the adapter position
      // passed alongside them.
      bindPhotoSize(stored.slotIndex, stored.groupIndex, position);

      postView.showPhoto(stored.getFilePath());

      // uploadId must be set before the status branch, because status 1 calls updateVideoIcon,
      // which shows the video at this link.
      uploadId = stored.getLink();
      // Listeners are replaced on every successful bind with ones holding this stored upload, so a
      // recycled holder does not act on the upload it showed before.
      uploadingPause.setOnClickListener(new UploadCardOpenListener(this, stored));
      uploadingWaitingPause.setOnClickListener(new UploadCardPreviewListener(this, stored));
      uploadingRetry.setOnClickListener(new UploadCardRetryListener(this, stored));
      uploadingCancel.setOnClickListener(new UploadCardRemoveListener(this, stored));
      uploadingRetryFailed.setOnClickListener(new UploadCardAccessListener(this, stored));
      uploadingCancelFailed.setOnClickListener(new UploadCardDeleteListener(this, stored));
      // the upload status selects the overlay: paused, waiting, failed, in progress or done
      if (stored.getStatus() == 4) {
        hasVideo();
      } else if (stored.getStatus() == 5) {
        hideReactionPanel();
      } else if (stored.getStatus() == 3) {
        bindEmojis();
      } else if (stored.getStatus() == 0) {
        // Progress comes from PostUploader's static value, not from the stored upload, so every
        // status-0 card shows the value current at bind time.
        showProgress(PostUploader.getUploadProgress());
      } else if (stored.getStatus() == 1) {
        updateVideoIcon();
      }
    }
  }

  @Override protected final void updateReactIndicator() {
    // Fixed placeholder text: " " + 0 yields " 0", and the emoji text stands in for reactIcon,
    // which is hidden.
    reactIconEmoji.setText("\ud83e\udd13");
    viewCount.setText(" " + 0);
    reactIcon.setVisibility(View.GONE);
    viewCount.setVisibility(View.VISIBLE);
    reactIconEmoji.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the other inner views, then shows uploadingPausedLayout, whose pause button bindUpload
   * wired to UploadCardOpenListener.
   */
  public final void hasVideo() {
    uploadingFade.setVisibility(View.VISIBLE);
    uploadingInfo.setVisibility(View.VISIBLE);

    uploadingFailedLayout.setVisibility(View.GONE);
    uploadingWaitingLayout.setVisibility(View.GONE);
    uploadingProgress.setVisibility(View.GONE);
    uploadingLongRunLayout.setVisibility(View.GONE);
    uploadingPausedLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Same pattern as the other overlay methods, but the bar is made visible and then given the
   * value, measured against the bar's max (100 by default for ProgressBar).
   */
  public final void showProgress(int progress) {
    uploadingFade.setVisibility(View.VISIBLE);
    uploadingInfo.setVisibility(View.VISIBLE);

    uploadingFailedLayout.setVisibility(View.GONE);
    uploadingWaitingLayout.setVisibility(View.GONE);
    uploadingLongRunLayout.setVisibility(View.GONE);
    uploadingPausedLayout.setVisibility(View.GONE);
    uploadingProgress.setVisibility(View.VISIBLE);
    uploadingProgress.setProgress(progress);
  }

  /**
   * Shows uploadingLongRunLayout as the only visible inner view.
   */
  public final void isVideoMuted() {
    uploadingFade.setVisibility(View.VISIBLE);
    uploadingInfo.setVisibility(View.VISIBLE);

    uploadingFailedLayout.setVisibility(View.GONE);
    uploadingWaitingLayout.setVisibility(View.GONE);
    uploadingProgress.setVisibility(View.GONE);
    uploadingPausedLayout.setVisibility(View.GONE);
    uploadingLongRunLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Only fade and info are hidden, so the inner state views keep whatever visibility they had. The
   * video at uploadId from the last bindUpload is shown.
   */
  public final void updateVideoIcon() {
    uploadingFade.setVisibility(View.GONE);
    uploadingInfo.setVisibility(View.GONE);

    postView.showVideo(uploadId, this);
  }

  /**
   * Shows the failed layout, whose retry and cancel buttons bindUpload wired to
   * UploadCardAccessListener and UploadCardDeleteListener.
   */
  public final void bindEmojis() {
    uploadingFade.setVisibility(View.VISIBLE);
    uploadingInfo.setVisibility(View.VISIBLE);

    uploadingFailedLayout.setVisibility(View.VISIBLE);
    uploadingWaitingLayout.setVisibility(View.GONE);
    uploadingProgress.setVisibility(View.GONE);
    uploadingPausedLayout.setVisibility(View.GONE);
    uploadingLongRunLayout.setVisibility(View.GONE);
  }

  /**
   * Shows the waiting layout, whose pause button bindUpload wired to UploadCardPreviewListener.
   */
  public final void hideReactionPanel() {
    uploadingFade.setVisibility(View.VISIBLE);
    uploadingInfo.setVisibility(View.VISIBLE);

    uploadingFailedLayout.setVisibility(View.GONE);
    uploadingWaitingLayout.setVisibility(View.VISIBLE);
    uploadingProgress.setVisibility(View.GONE);
    uploadingPausedLayout.setVisibility(View.GONE);
    uploadingLongRunLayout.setVisibility(View.GONE);
  }
}
