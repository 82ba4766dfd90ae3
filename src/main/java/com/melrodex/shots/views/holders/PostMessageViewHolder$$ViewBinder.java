/*
 * Binds each view of a post-message row to its holder field after the parent binder has bound the
 * shared media fields, and clears those fields again on unbind. Every lookup is required, so a
 * layout that lacks any of these ids fails at bind time with an error naming the field.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

/** Generated class from Butter Knife. Do not modify! */
public class PostMessageViewHolder$$ViewBinder<T extends com.melrodex.shots.views.holders.PostMessageViewHolder> extends com.melrodex.shots.views.holders.MediaMessageViewHolder$$ViewBinder<T> {
  /**
   * Runs the parent bind first so fields inherited from MediaMessageViewHolder are set before
   * these. Each findRequiredView fails if the id is absent from source, and castView fails when
   * the found view is not of the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.media_image, "field 'mediaImageView'");
    target.mediaImageView = finder.castView(view, R.id.media_image, "field 'mediaImageView'");
    view = finder.findRequiredView(source, R.id.name_location_time_view, "field 'nameLocationTimeView'");
    target.nameLocationTimeView = finder.castView(view, R.id.name_location_time_view, "field 'nameLocationTimeView'");
    view = finder.findRequiredView(source, R.id.video_loading_spinner, "field 'videoLoadingSpinner'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.videoLoadingSpinner = view;
    view = finder.findRequiredView(source, R.id.video_icon, "field 'videoIcon'");
    target.videoIcon = view;
    view = finder.findRequiredView(source, R.id.post_caption, "field 'postCaption'");
    target.postCaption = finder.castView(view, R.id.post_caption, "field 'postCaption'");
    view = finder.findRequiredView(source, R.id.post_unavailable, "field 'postUnavailableView'");
    target.postUnavailableView = finder.castView(view, R.id.post_unavailable, "field 'postUnavailableView'");
    view = finder.findRequiredView(source, R.id.reply_shot_image, "field 'replyShotView'");
    target.replyShotView = finder.castView(view, R.id.reply_shot_image, "field 'replyShotView'");
    view = finder.findRequiredView(source, R.id.photo_info_container, "field 'photoInfoContainer'");
    target.photoInfoContainer = view;
    view = finder.findRequiredView(source, R.id.media_image_container, "field 'mediaImageContainer'");
    target.mediaImageContainer = view;
    view = finder.findRequiredView(source, R.id.media_data_container, "field 'mediaDataContainer'");
    target.mediaDataContainer = view;
    view = finder.findRequiredView(source, R.id.media_message_divider, "field 'mediaMessageDivider'");
    target.mediaMessageDivider = view;
  }

  /**
   * Lets the parent clear its fields first, then nulls each field bound above so the holder keeps
   * no reference to these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mediaImageView = null;
    target.nameLocationTimeView = null;
    target.videoLoadingSpinner = null;
    target.videoIcon = null;
    target.postCaption = null;
    target.postUnavailableView = null;
    target.replyShotView = null;
    target.photoInfoContainer = null;
    target.mediaImageContainer = null;
    target.mediaDataContainer = null;
    target.mediaMessageDivider = null;
  }
}
