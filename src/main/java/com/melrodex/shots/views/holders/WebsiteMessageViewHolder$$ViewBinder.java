/*
 * Binds WebsiteMessageViewHolder's six link-preview views by resource id after the
 * MediaMessageViewHolder binder has bound the inherited ones. unbind lets the parent clear its
 * fields, then nulls the same six. Every lookup is required, so a layout missing any of these ids
 * fails during bind.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class WebsiteMessageViewHolder$$ViewBinder<T extends WebsiteMessageViewHolder> extends MediaMessageViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // mediaDataContainer and mediaMessageDivider are plain Views, so they are assigned without
    // castView.
    target.mediaDataContainer = finder.findRequiredView(source, R.id.media_data_container, "field 'mediaDataContainer'");
    view = finder.findRequiredView(source, R.id.media_image, "field 'mediaImageView'");
    // castView checks the found view against the field's type, ImageView here, and fails with the
    // quoted field description if it does not match.
    target.mediaImageView = finder.castView(view, R.id.media_image, "field 'mediaImageView'");
    view = finder.findRequiredView(source, R.id.media_title, "field 'mediaTitleView'");
    target.mediaTitleView = finder.castView(view, R.id.media_title, "field 'mediaTitleView'");
    view = finder.findRequiredView(source, R.id.media_url, "field 'mediaUrlView'");
    target.mediaUrlView = finder.castView(view, R.id.media_url, "field 'mediaUrlView'");
    view = finder.findRequiredView(source, R.id.media_description, "field 'mediaDescriptionView'");
    target.mediaDescriptionView = finder.castView(view, R.id.media_description, "field 'mediaDescriptionView'");
    target.mediaMessageDivider = finder.findRequiredView(source, R.id.media_message_divider, "field 'mediaMessageDivider'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mediaDataContainer = null;
    target.mediaImageView = null;
    target.mediaTitleView = null;
    target.mediaUrlView = null;
    target.mediaDescriptionView = null;
    target.mediaMessageDivider = null;
  }
}
