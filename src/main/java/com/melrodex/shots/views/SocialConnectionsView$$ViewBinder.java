/*
 * Binds the social connections view to its inflated layout: it looks up the two username text
 * views, attaches click listeners to the Instagram and Twitter rows, and copies a color and the
 * dialog strings from resources into the view's fields. The parent binder runs first, so the base
 * view fields are bound before these.
 */
package com.melrodex.shots.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class SocialConnectionsView$$ViewBinder<T extends SocialConnectionsView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout without these ids stops binding here.
    view = finder.findRequiredView(source, R.id.twitter_user_name, "field 'twitterUserName'");
    target.twitterUserName = finder.castView(view, R.id.twitter_user_name, "field 'twitterUserName'");
    view = finder.findRequiredView(source, R.id.instagram_user_name, "field 'instagramUsername'");
    target.instagramUsername = finder.castView(view, R.id.instagram_user_name, "field 'instagramUsername'");
    // The row containers are not kept on the target; only their click listeners hold a reference
    // to it.
    view = finder.findRequiredView(source, R.id.instagram_container, "method 'onInstagramItemClick'");
    view.setOnClickListener(
      new SocialInstagramClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.twitter_container, "method 'onTwitterItemClick'");
    view.setOnClickListener(
      new SocialTwitterClickListener(this, target)
    );

    // Color and strings are read from the source's context resources, so they match that context's
    // current configuration.
    Resources res = finder.getContext(source).getResources();
    target.shotsBlue = res.getColor(R.color.shots_blue);
    target.unlinkInstagramTitle = res.getString(R.string.unlink_instagram);
    target.unlinkInstagramBody = res.getString(R.string.unlink_your_instagram_account);
    target.dialogCancel = res.getString(R.string.cancel);
    target.dialogUnlink = res.getString(R.string.unlink);
    target.unlinkTwitterTitle = res.getString(R.string.unlink_twitter);
    target.unlinkTwitterBody = res.getString(R.string.unlink_your_twitter_account);
    target.noThanks = res.getString(R.string.no_thanks);
    target.yes = res.getString(R.string.yes);
  }

  /**
   * Only the two text view fields are cleared; the resource values and row listeners stay as they
   * were set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.twitterUserName = null;
    target.instagramUsername = null;
  }
}
