/*
 * Wires the ad card's views into an AdCardViewHolder and clears them again. bind looks up each
 * required view in source by resource id and stores it on the target, casting where the field is
 * narrower than View; unbind sets the same eight fields back to null so the holder drops its view
 * references.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class AdCardViewHolder$$ViewBinder<T extends AdCardViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * field name instead of leaving a null field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_container, "field 'adContainer'");
    target.adContainer = view;
    view = finder.findRequiredView(source, R.id.ad_background_view, "field 'adBackgroundView'");
    target.adBackgroundView = view;
    view = finder.findRequiredView(source, R.id.ad_content_container, "field 'adContentContainer'");
    target.adContentContainer = view;
    view = finder.findRequiredView(source, R.id.ad_user_icon, "field 'adUserIcon'");
    // castView adapts the plain View to the field's declared type, here ImageView.
    target.adUserIcon = finder.castView(view, R.id.ad_user_icon, "field 'adUserIcon'");
    view = finder.findRequiredView(source, R.id.ad_title, "field 'adTitle'");
    target.adTitle = finder.castView(view, R.id.ad_title, "field 'adTitle'");
    view = finder.findRequiredView(source, R.id.ad_description, "field 'adDescription'");
    target.adDescription = finder.castView(view, R.id.ad_description, "field 'adDescription'");
    view = finder.findRequiredView(source, R.id.ad_button_caption, "field 'adButtonCaption'");
    target.adButtonCaption = finder.castView(view, R.id.ad_button_caption, "field 'adButtonCaption'");
    view = finder.findRequiredView(source, R.id.x_button, "field 'xButton'");
    target.xButton = finder.castView(view, R.id.x_button, "field 'xButton'");
  }

  @Override public void unbind(T target) {
    target.adContainer = null;
    target.adBackgroundView = null;
    target.adContentContainer = null;
    target.adUserIcon = null;
    target.adTitle = null;
    target.adDescription = null;
    target.adButtonCaption = null;
    target.xButton = null;
  }
}
