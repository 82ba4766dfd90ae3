/*
 * RadarListener that reflects the radar's state in the view's emptyView. onEmpty makes emptyView
 * visible, and onReset hides it with GONE so it takes no layout space.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.ui.components.imageholder.RadarListener;

final class RadarEmptyViewListener implements RadarListener {

  private RadarView view;

  RadarEmptyViewListener(RadarView view) {
    this.view = view;
  }

  @Override
  public final void onEmpty() {
    view.emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onReset() {
    view.emptyView.setVisibility(View.GONE);
  }
}
