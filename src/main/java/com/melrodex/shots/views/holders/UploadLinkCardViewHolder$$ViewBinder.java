/*
 * Fills UploadLinkCardViewHolder's upload-state fields from an inflated layout and clears them
 * again, extending the LinkCardViewHolder binder. bind lets the parent fill the inherited card
 * fields, then looks up each view by resource id and reads one color and three strings from the
 * context's resources. unbind lets the parent clear its fields, then nulls every view field set
 * here. A view field added to bind needs a matching line in unbind.
 */
package com.melrodex.shots.views.holders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

/**
 * The type parameter lets this binder serve UploadLinkCardViewHolder and any subclass, while the
 * parent binder handles the inherited fields.
 */
public class UploadLinkCardViewHolder$$ViewBinder<T extends UploadLinkCardViewHolder> extends LinkCardViewHolder$$ViewBinder<T> {
  /**
   * finder resolves ids against source and supplies its Context; target's fields are written
   * directly, so they cannot be private.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string, such as field
    // 'uploadingInfo', when the id is absent from source, so a null never reaches the holder.
    view = finder.findRequiredView(source, R.id.uploading_info, "field 'uploadingInfo'");
    // castView converts the found View to the field's declared type, here ViewGroup, and reports
    // the same description if the view is of another type.
    target.uploadingInfo = finder.castView(view, R.id.uploading_info, "field 'uploadingInfo'");
    view = finder.findRequiredView(source, R.id.uploading_progress, "field 'uploadingProgress'");
    target.uploadingProgress = finder.castView(view, R.id.uploading_progress, "field 'uploadingProgress'");
    view = finder.findRequiredView(source, R.id.uploading_long_run_layout, "field 'uploadingLongRunLayout'");
    target.uploadingLongRunLayout = finder.castView(view, R.id.uploading_long_run_layout, "field 'uploadingLongRunLayout'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.uploadingPause = finder.findRequiredView(source, R.id.uploading_pause, "field 'uploadingPause'");
    target.uploadingRetry = finder.findRequiredView(source, R.id.uploading_retry, "field 'uploadingRetry'");
    target.uploadingCancel = finder.findRequiredView(source, R.id.uploading_cancel, "field 'uploadingCancel'");
    target.uploadingWaitingPause = finder.findRequiredView(source, R.id.waiting_pause, "field 'uploadingWaitingPause'");
    view = finder.findRequiredView(source, R.id.uploading_paused_layout, "field 'uploadingPausedLayout'");
    target.uploadingPausedLayout = finder.castView(view, R.id.uploading_paused_layout, "field 'uploadingPausedLayout'");
    view = finder.findRequiredView(source, R.id.uploading_waiting_layout, "field 'uploadingWaitingLayout'");
    target.uploadingWaitingLayout = finder.castView(view, R.id.uploading_waiting_layout, "field 'uploadingWaitingLayout'");
    view = finder.findRequiredView(source, R.id.uploading_failed_layout, "field 'uploadingFailedLayout'");
    target.uploadingFailedLayout = finder.castView(view, R.id.uploading_failed_layout, "field 'uploadingFailedLayout'");
    target.uploadingRetryFailed = finder.findRequiredView(source, R.id.uploading_retry_failed, "field 'uploadingRetryFailed'");
    target.uploadingCancelFailed = finder.findRequiredView(source, R.id.uploading_cancel_failed, "field 'uploadingCancelFailed'");
    view = finder.findRequiredView(source, R.id.uploading_pause_icon, "field 'uploadingPauseIcon'");
    target.uploadingPauseIcon = finder.castView(view, R.id.uploading_pause_icon, "field 'uploadingPauseIcon'");
    view = finder.findRequiredView(source, R.id.uploading_retry_icon, "field 'uploadingRetryIcon'");
    target.uploadingRetryIcon = finder.castView(view, R.id.uploading_retry_icon, "field 'uploadingRetryIcon'");
    view = finder.findRequiredView(source, R.id.uploading_cancel_icon, "field 'uploadingCancelIcon'");
    target.uploadingCancelIcon = finder.castView(view, R.id.uploading_cancel_icon, "field 'uploadingCancelIcon'");
    view = finder.findRequiredView(source, R.id.uploading_failed_cancel_icon, "field 'uploadingFailedCancelIcon'");
    target.uploadingFailedCancelIcon = finder.castView(view, R.id.uploading_failed_cancel_icon, "field 'uploadingFailedCancelIcon'");
    view = finder.findRequiredView(source, R.id.uploading_failed_retry_icon, "field 'uploadingFailedRetryIcon'");
    target.uploadingFailedRetryIcon = finder.castView(view, R.id.uploading_failed_retry_icon, "field 'uploadingFailedRetryIcon'");
    view = finder.findRequiredView(source, R.id.uploading_waiting_pause_icon, "field 'uploadingWaitingPauseIcon'");
    target.uploadingWaitingPauseIcon = finder.castView(view, R.id.uploading_waiting_pause_icon, "field 'uploadingWaitingPauseIcon'");
    view = finder.findRequiredView(source, R.id.uploading_spinner, "field 'uploadingSpinner'");
    target.uploadingSpinner = finder.castView(view, R.id.uploading_spinner, "field 'uploadingSpinner'");
    view = finder.findRequiredView(source, R.id.waiting_spinner, "field 'waitingSpinner'");
    target.waitingSpinner = finder.castView(view, R.id.waiting_spinner, "field 'waitingSpinner'");
    // The remaining values come from the Context's resources rather than from views, and are read
    // again on every bind.
    Context context = finder.getContext(source);
    // A resolved color int, which the holder later applies as the filter on its control icons.
    target.shotsBlue = context.getResources().getColor(R.color.shots_blue);
    target.deletePost = context.getResources().getString(R.string.upload_dialog_title_delete);
    target.uploadingTitle = context.getResources().getString(R.string.links_sharing_card_title_uploading);
    target.tryAgainTitle = context.getResources().getString(R.string.links_sharing_card_title_try_again);
  }

  /**
   * Only view references are cleared; shotsBlue and the three strings keep their values after
   * unbind.
   */
  @Override public void unbind(T target) {
    // The parent clears its own fields first, then the upload-state views are dropped.
    super.unbind(target);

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
