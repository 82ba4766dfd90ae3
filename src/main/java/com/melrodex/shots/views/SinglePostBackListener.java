/*
 * Click handler for the back arrow that calls SinglePostView.getUploadLocation whichever view was
 * clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

final class SinglePostBackListener implements View.OnClickListener {

  private SinglePostView view;

  SinglePostBackListener(SinglePostView view) {
    this.view = view;
  }

  @Override
  public final void onClick(View view) {
    this.view.getUploadLocation();
  }
}
