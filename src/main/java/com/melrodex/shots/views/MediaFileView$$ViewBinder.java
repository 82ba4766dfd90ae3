/*
 * Binds MediaFileView's progress bar, image view and video view by id after the parent binder,
 * failing with the quoted field name if one is missing, and clears the three fields on unbind
 * after the parent clears its own.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class MediaFileView$$ViewBinder<T extends MediaFileView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.image_media_view, "field 'mediaView'");
    target.mediaView = finder.castView(view, R.id.image_media_view, "field 'mediaView'");
    view = finder.findRequiredView(source, R.id.video_media_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_media_view, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.progress = null;
    target.mediaView = null;
    target.videoView = null;
  }
}
