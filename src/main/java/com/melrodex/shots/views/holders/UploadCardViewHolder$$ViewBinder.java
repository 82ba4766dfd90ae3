/*
 * Binds the upload card's overlay views and two resource values into an UploadCardViewHolder, then
 * clears them again. bind first lets the PostCardViewHolder binder fill the inherited fields. It
 * then finds each overlay view by id in source, casting it wherever the field is narrower than
 * View, and finally reads a colour and a string through the source's Context. unbind mirrors this:
 * the parent clears its fields first, then every view field set here is nulled.
 */
package com.melrodex.shots.views.holders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

/**
 * The type parameter T extends UploadCardViewHolder, so the same lookups serve this holder and any
 * subclass whose binder extends this one.
 */
public class UploadCardViewHolder$$ViewBinder<T extends UploadCardViewHolder>
    extends PostCardViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited card fields are set before any overlay view;
    // a failure there stops binding before this class assigns anything.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every overlay view listed here must exist in the card layout.
    view = finder.findRequiredView(source, R.id.uploading_fade, "field 'uploadingFade'");
    // Fields declared as plain View take the found view directly, with no castView step.
    target.uploadingFade = view;
    view = finder.findRequiredView(source, R.id.uploading_info, "field 'uploadingInfo'");
    // castView converts the view to the field's declared type (ViewGroup here) and fails with an
    // error naming the field if the layout holds an incompatible widget.
    target.uploadingInfo = finder.castView(view, R.id.uploading_info, "field 'uploadingInfo'");
    view = finder.findRequiredView(source, R.id.uploading_progress, "field 'uploadingProgress'");
    target.uploadingProgress =
        finder.castView(view, R.id.uploading_progress, "field 'uploadingProgress'");
    view = finder.findRequiredView(source, R.id.uploading_long_run_layout,
        "field 'uploadingLongRunLayout'");
    target.uploadingLongRunLayout = finder.castView(view, R.id.uploading_long_run_layout,
        "field 'uploadingLongRunLayout'");
    view = finder.findRequiredView(source, R.id.uploading_pause, "field 'uploadingPause'");
    target.uploadingPause = view;
    view = finder.findRequiredView(source, R.id.uploading_retry, "field 'uploadingRetry'");
    target.uploadingRetry = view;
    view = finder.findRequiredView(source, R.id.uploading_cancel, "field 'uploadingCancel'");
    target.uploadingCancel = view;
    // The id waiting_pause lacks the uploading prefix, but the description names the field, so an
    // error points at uploadingWaitingPause.
    view = finder.findRequiredView(source, R.id.waiting_pause, "field 'uploadingWaitingPause'");
    target.uploadingWaitingPause = view;
    view = finder.findRequiredView(source, R.id.uploading_paused_layout,
        "field 'uploadingPausedLayout'");
    target.uploadingPausedLayout = finder.castView(view, R.id.uploading_paused_layout,
        "field 'uploadingPausedLayout'");
    view = finder.findRequiredView(source, R.id.uploading_waiting_layout,
        "field 'uploadingWaitingLayout'");
    target.uploadingWaitingLayout = finder.castView(view, R.id.uploading_waiting_layout,
        "field 'uploadingWaitingLayout'");
    view = finder.findRequiredView(source, R.id.uploading_failed_layout,
        "field 'uploadingFailedLayout'");
    target.uploadingFailedLayout = finder.castView(view, R.id.uploading_failed_layout,
        "field 'uploadingFailedLayout'");
    view = finder.findRequiredView(source, R.id.uploading_retry_failed, "field 'uploadingRetryFailed'");
    target.uploadingRetryFailed = view;
    view = finder.findRequiredView(source, R.id.uploading_cancel_failed, "field 'uploadingCancelFailed'");
    target.uploadingCancelFailed = view;
    view = finder.findRequiredView(source, R.id.uploading_pause_icon, "field 'uploadingPauseIcon'");
    target.uploadingPauseIcon =
        finder.castView(view, R.id.uploading_pause_icon, "field 'uploadingPauseIcon'");
    view = finder.findRequiredView(source, R.id.uploading_retry_icon, "field 'uploadingRetryIcon'");
    target.uploadingRetryIcon =
        finder.castView(view, R.id.uploading_retry_icon, "field 'uploadingRetryIcon'");
    view = finder.findRequiredView(source, R.id.uploading_cancel_icon, "field 'uploadingCancelIcon'");
    target.uploadingCancelIcon =
        finder.castView(view, R.id.uploading_cancel_icon, "field 'uploadingCancelIcon'");
    view = finder.findRequiredView(source, R.id.uploading_failed_cancel_icon,
        "field 'uploadingFailedCancelIcon'");
    target.uploadingFailedCancelIcon = finder.castView(view, R.id.uploading_failed_cancel_icon,
        "field 'uploadingFailedCancelIcon'");
    view = finder.findRequiredView(source, R.id.uploading_failed_retry_icon,
        "field 'uploadingFailedRetryIcon'");
    target.uploadingFailedRetryIcon = finder.castView(view, R.id.uploading_failed_retry_icon,
        "field 'uploadingFailedRetryIcon'");
    view = finder.findRequiredView(source, R.id.uploading_waiting_pause_icon,
        "field 'uploadingWaitingPauseIcon'");
    target.uploadingWaitingPauseIcon = finder.castView(view, R.id.uploading_waiting_pause_icon,
        "field 'uploadingWaitingPauseIcon'");
    view = finder.findRequiredView(source, R.id.uploading_spinner, "field 'uploadingSpinner'");
    target.uploadingSpinner =
        finder.castView(view, R.id.uploading_spinner, "field 'uploadingSpinner'");
    view = finder.findRequiredView(source, R.id.waiting_spinner, "field 'waitingSpinner'");
    target.waitingSpinner = finder.castView(view, R.id.waiting_spinner, "field 'waitingSpinner'");

    // Resource values are read through the Context of source on each bind, so a later
    // configuration change reaches the holder only at the next bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // getColor returns a packed ARGB int, which initViews applies as the colour filter on the
    // overlay icons.
    target.shotsBlue = res.getColor(R.color.shots_blue);
    target.deletePost = res.getString(R.string.upload_dialog_title_delete);
  }

  @Override public void unbind(T target) {
    // Only view references are nulled; shotsBlue is a primitive and deletePost is not cleared, so
    // both keep their last values after unbind.
    super.unbind(target);

    target.uploadingFade = null;
    target.uploadingInfo = null;
    target.uploadingProgress = null;
    target.uploadingLongRunLayout = null;
    target.uploadingPause = null;
    target.uploadingRetry = null;
    target.uploadingCancel = null;
    target.uploadingWaitingPause = null;
    target.uploadingPausedLayout = null;
    target.uploadingWaitingLayout = null;
    target.uploadingFailedLayout = null;
    target.uploadingRetryFailed = null;
    target.uploadingCancelFailed = null;
    target.uploadingPauseIcon = null;
    target.uploadingRetryIcon = null;
    target.uploadingCancelIcon = null;
    target.uploadingFailedCancelIcon = null;
    target.uploadingFailedRetryIcon = null;
    target.uploadingWaitingPauseIcon = null;
    target.uploadingSpinner = null;
    target.waitingSpinner = null;
  }
}
