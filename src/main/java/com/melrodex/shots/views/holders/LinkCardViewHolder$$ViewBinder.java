/*
 * Wires a LinkCardViewHolder to its inflated layout. bind looks up each required view by resource
 * id under source, casts it to the field's declared type where needed, stores it on the target,
 * and attaches a click listener, built from this binder and the target, to every view that has a
 * handler. unbind clears the same view fields so the holder keeps no view references after
 * release. bind must run before any holder method touches these fields.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class LinkCardViewHolder$$ViewBinder<T extends LinkCardViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is missing
   * under source, so every view listed here must exist in the card layout. The local view is
   * reused for each lookup, so the order of steps does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing preview_image is
    // reported against both.
    view = finder.findRequiredView(source, R.id.preview_image, "field 'previewImageView' and method 'onPreviewImageClicked'");
    target.previewImageView = finder.castView(view, R.id.preview_image, "field 'previewImageView'");
    // A view with both a field and a handler is stored first and then given a listener, so the
    // field and the listener act on the same view object.
    view.setOnClickListener(new LinkPreviewImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.time_ago, "field 'timeAgoView'");
    target.timeAgoView = finder.castView(view, R.id.time_ago, "field 'timeAgoView'");
    view = finder.findRequiredView(source, R.id.react_options_container, "field 'reactOptionsContainer' and method 'onReactOptionsContainerClicked'");
    // reactOptionsContainer and forwardIcon are declared as plain View in the holder, so they are
    // stored without castView.
    target.reactOptionsContainer = view;
    view.setOnClickListener(new LinkReactOptionsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pick_emoji_text, "field 'pickEmojiTextView'");
    target.pickEmojiTextView = finder.castView(view, R.id.pick_emoji_text, "field 'pickEmojiTextView'");
    view = finder.findRequiredView(source, R.id.first_emoji, "field 'firstEmoji' and method 'onFirstEmojiClicked'");
    target.firstEmoji = finder.castView(view, R.id.first_emoji, "field 'firstEmoji'");
    view.setOnClickListener(new LinkFirstEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.second_emoji, "field 'secondEmoji' and method 'onSecondEmojiClicked'");
    target.secondEmoji = finder.castView(view, R.id.second_emoji, "field 'secondEmoji'");
    view.setOnClickListener(new LinkSecondEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.third_emoji, "field 'thirdEmoji' and method 'onThirdEmojiClicked'");
    target.thirdEmoji = finder.castView(view, R.id.third_emoji, "field 'thirdEmoji'");
    view.setOnClickListener(new LinkThirdEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fourth_emoji, "field 'fourthEmoji' and method 'onFourthEmojiClicked'");
    target.fourthEmoji = finder.castView(view, R.id.fourth_emoji, "field 'fourthEmoji'");
    view.setOnClickListener(new LinkFourthEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fifth_emoji, "field 'fifthEmoji' and method 'onFifthEmojiClicked'");
    target.fifthEmoji = finder.castView(view, R.id.fifth_emoji, "field 'fifthEmoji'");
    view.setOnClickListener(new LinkFifthEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sixth_emoji, "field 'sixthEmoji' and method 'onSixthEmojiClicked'");
    target.sixthEmoji = finder.castView(view, R.id.sixth_emoji, "field 'sixthEmoji'");
    // All six emoji slots get their own listener class, one per slot. The holder fills their text
    // separately in showReactionEmojis.
    view.setOnClickListener(new LinkSixthEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.react_icon, "field 'reactIcon'");
    target.reactIcon = finder.castView(view, R.id.react_icon, "field 'reactIcon'");
    view = finder.findRequiredView(source, R.id.react_icon_emoji, "field 'reactIconEmoji'");
    target.reactIconEmoji = finder.castView(view, R.id.react_icon_emoji, "field 'reactIconEmoji'");
    view = finder.findRequiredView(source, R.id.view_count, "field 'viewCount'");
    target.viewCount = finder.castView(view, R.id.view_count, "field 'viewCount'");
    view = finder.findRequiredView(source, R.id.funny_rank, "field 'funnyRank'");
    target.funnyRank = finder.castView(view, R.id.funny_rank, "field 'funnyRank'");
    view = finder.findRequiredView(source, R.id.forward_icon, "field 'forwardIcon' and method 'onForwardIconClicked'");
    target.forwardIcon = view;
    view.setOnClickListener(new LinkForwardIconClickListener(this, target));
    // options_icon, react_holder and x_button have handlers but no field, so they are looked up
    // only to attach listeners, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.options_icon, "method 'onOptionsIconClicked'");
    view.setOnClickListener(new LinkOptionsIconClickListener(this, target));
    view = finder.findRequiredView(source, R.id.react_holder, "method 'onReactIconClicked'");
    view.setOnClickListener(new LinkReactIconClickListener(this, target));
    view = finder.findRequiredView(source, R.id.x_button, "method 'onXButtonClickeD'");
    view.setOnClickListener(new LinkCloseButtonClickListener(this, target));
  }

  /**
   * Only the seventeen view fields assigned in bind are nulled. The click listeners stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.previewImageView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.timeAgoView = null;
    target.reactOptionsContainer = null;
    target.pickEmojiTextView = null;
    target.firstEmoji = null;
    target.secondEmoji = null;
    target.thirdEmoji = null;
    target.fourthEmoji = null;
    target.fifthEmoji = null;
    target.sixthEmoji = null;
    target.reactIcon = null;
    target.reactIconEmoji = null;
    target.viewCount = null;
    target.funnyRank = null;
    target.forwardIcon = null;
  }
}
