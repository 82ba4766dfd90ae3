package com.melrodex.shots.views;

import com.squareup.picasso.m;

/**
 * Both callbacks hide the progress view; only a() also shows mediaView.
 */
final class MediaLoadCallback
  implements m
{
  private MediaFileView mediaFileView;

  MediaLoadCallback(MediaFileView mediaFileView)
  {
    this.mediaFileView = mediaFileView;
  }

  @Override
  public final void b()
  {
    this.mediaFileView.progress.setVisibility(8);
  }

  @Override
  public final void a()
  {
    this.mediaFileView.progress.setVisibility(8);
    this.mediaFileView.mediaView.setVisibility(0);
  }
}
