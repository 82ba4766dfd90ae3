/*
 * Wires NewsCardViewHolder's seven view fields to the views with matching ids in the source
 * layout, and reads news_emoji_size into newsEmojiSize. findRequiredView throws when an id is
 * missing, so the layout must contain all seven views. actionButtonContainer and paddedDivider are
 * assigned as plain Views without a cast.
 */
package com.melrodex.shots.views.holders;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class NewsCardViewHolder$$ViewBinder<T extends NewsCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIconView'");
    target.userIconView = finder.castView(view, R.id.user_icon, "field 'userIconView'");
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.time_ago, "field 'timeAgoView'");
    target.timeAgoView = finder.castView(view, R.id.time_ago, "field 'timeAgoView'");
    view = finder.findRequiredView(source, R.id.post_preview, "field 'postPreview'");
    target.postPreview = finder.castView(view, R.id.post_preview, "field 'postPreview'");
    view = finder.findRequiredView(source, R.id.action_button_container, "field 'actionButtonContainer'");
    target.actionButtonContainer = view;
    view = finder.findRequiredView(source, R.id.action_button, "field 'buddyActionButton'");
    target.buddyActionButton = finder.castView(view, R.id.action_button, "field 'buddyActionButton'");
    view = finder.findRequiredView(source, R.id.padded_divider, "field 'paddedDivider'");
    target.paddedDivider = view;
    // The dimension comes from the resources of the source's own context and is converted to whole
    // pixels by getDimensionPixelSize.
    Resources res = finder.getContext(source).getResources();
    target.newsEmojiSize = res.getDimensionPixelSize(R.dimen.news_emoji_size);
  }

  /**
   * Clears only the view references; newsEmojiSize is a primitive and keeps its value.
   */
  @Override public void unbind(T target) {
    target.userIconView = null;
    target.descriptionView = null;
    target.timeAgoView = null;
    target.postPreview = null;
    target.actionButtonContainer = null;
    target.buddyActionButton = null;
    target.paddedDivider = null;
  }
}
