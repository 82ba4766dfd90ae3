/*
 * Extends the media message binder with the four views an image message row adds: the image, the
 * download progress view, the download action button and the file size label.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class ImageMessageViewHolder$$ViewBinder<T extends ImageMessageViewHolder> extends MediaMessageViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited media fields are set before these; each
    // lookup fails if its id is missing from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.media_image, "field 'mediaImageView'");
    target.mediaImageView = finder.castView(view, R.id.media_image, "field 'mediaImageView'");
    view = finder.findRequiredView(source, R.id.download_progress, "field 'downloadProgress'");
    target.downloadProgress = finder.castView(view, R.id.download_progress, "field 'downloadProgress'");
    view = finder.findRequiredView(source, R.id.download_action_button, "field 'downloadActionButton'");
    target.downloadActionButton = finder.castView(view, R.id.download_action_button, "field 'downloadActionButton'");
    view = finder.findRequiredView(source, R.id.download_file_size, "field 'downloadFileSize'");
    target.downloadFileSize = finder.castView(view, R.id.download_file_size, "field 'downloadFileSize'");
  }

  @Override public void unbind(T target) {
    // unbind also delegates to the parent first, then drops the four references so the holder
    // keeps no views once unbound.
    super.unbind(target);

    target.mediaImageView = null;
    target.downloadProgress = null;
    target.downloadActionButton = null;
    target.downloadFileSize = null;
  }
}
