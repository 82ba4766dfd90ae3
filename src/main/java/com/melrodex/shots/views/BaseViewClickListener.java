/*
 * Click handler that calls its BaseView's getUploadLocation on every click, whichever view was
 * clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

final class BaseViewClickListener implements View.OnClickListener {

  private BaseView view;

  BaseViewClickListener(BaseView view) {
    this.view = view;
  }

  @Override
  public final void onClick(View view) {
    this.view.getUploadLocation();
  }
}
