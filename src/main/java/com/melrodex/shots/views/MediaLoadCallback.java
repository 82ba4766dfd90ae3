package com.melrodex.shots.views;

import com.squareup.picasso.Callback;

/**
 * Both callbacks hide the progress view; only onSuccess also shows mediaView.
 */
final class MediaLoadCallback
  implements Callback
{
  private MediaFileView mediaFileView;

  MediaLoadCallback(MediaFileView mediaFileView)
  {
    this.mediaFileView = mediaFileView;
  }

  @Override
  public final void onError()
  {
    this.mediaFileView.progress.setVisibility(8);
  }

  @Override
  public final void onSuccess()
  {
    this.mediaFileView.progress.setVisibility(8);
    this.mediaFileView.mediaView.setVisibility(0);
  }
}
