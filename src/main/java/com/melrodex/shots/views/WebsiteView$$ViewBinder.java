/*
 * Binds the website view's toolbar icons, loading spinner, web view and first-share banner from
 * the layout after the base binder has run, and unbind clears each of those fields again.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class WebsiteView$$ViewBinder<T extends WebsiteView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each id is required: a missing one makes binding fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.ab_chat_icon, "field 'abChatIcon'");
    target.abChatIcon = finder.castView(view, R.id.ab_chat_icon, "field 'abChatIcon'");
    view = finder.findRequiredView(source, R.id.ab_forward_icon, "field 'abForwardIcon'");
    target.abForwardIcon = finder.castView(view, R.id.ab_forward_icon, "field 'abForwardIcon'");
    view = finder.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
    target.loadingSpinner = finder.castView(view, R.id.loading_spinner, "field 'loadingSpinner'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.first_share_container, "field 'firstShareContainer'");
    // The container is stored as a plain View, so no cast is needed.
    target.firstShareContainer = view;
    view = finder.findRequiredView(source, R.id.first_share_user, "field 'firstShareUser'");
    target.firstShareUser = finder.castView(view, R.id.first_share_user, "field 'firstShareUser'");
  }

  /**
   * The parent unbinds first, then all six fields bound here are set to null so the view keeps no
   * layout references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.abChatIcon = null;
    target.abForwardIcon = null;
    target.loadingSpinner = null;
    target.webView = null;
    target.firstShareContainer = null;
    target.firstShareUser = null;
  }
}
