/*
 * Copies each view of an inflated post card layout into the matching field of a
 * PostCardViewHolder, and clears those fields again. bind looks up every id through the Finder as
 * a required view. For fields declared narrower than View, it casts the view to the field's type.
 * unbind sets the same fields back to null in the same order. The fields are assigned directly, so
 * the holder must keep them visible to this package and declared with the types these casts
 * produce.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class PostCardViewHolder$$ViewBinder<T extends PostCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is only needed until it is stored in
    // its field.
    View view;
    // A required lookup fails at once when the id is absent from the source layout, instead of
    // leaving a null field to surface later. The quoted text names the field in that failure and
    // in a failed cast.
    view = finder.findRequiredView(source, R.id.name_location_time_view, "field 'nameLocationTimeView'");
    target.nameLocationTimeView = finder.castView(view, R.id.name_location_time_view, "field 'nameLocationTimeView'");
    view = finder.findRequiredView(source, R.id.video_icon, "field 'videoIcon'");
    target.videoIcon = finder.castView(view, R.id.video_icon, "field 'videoIcon'");
    // Fields declared as plain View take the found view as it is, with no cast. These are
    // foregroundContent, replyShotContainer, photoOptionsButton, forwardIcon,
    // reactOptionsContainer, reactionOptionsBackground, reactHolder and xButton.
    view = finder.findRequiredView(source, R.id.foreground_content, "field 'foregroundContent'");
    target.foregroundContent = view;
    view = finder.findRequiredView(source, R.id.photo_description, "field 'photoDescription'");
    target.photoDescription = finder.castView(view, R.id.photo_description, "field 'photoDescription'");
    view = finder.findRequiredView(source, R.id.photo_container, "field 'photoContainer'");
    target.photoContainer = finder.castView(view, R.id.photo_container, "field 'photoContainer'");
    // Here the id and the field name differ, as they also do for like_animation_image,
    // reply_shot_image and options_icon. The id picks the view, while the quoted name has to
    // follow the field, not the id.
    view = finder.findRequiredView(source, R.id.post_video_view, "field 'postView'");
    target.postView = finder.castView(view, R.id.post_video_view, "field 'postView'");
    view = finder.findRequiredView(source, R.id.video_loading_spinner, "field 'videoLoadingSpinner'");
    target.videoLoadingSpinner = finder.castView(view, R.id.video_loading_spinner, "field 'videoLoadingSpinner'");
    view = finder.findRequiredView(source, R.id.like_animation_image, "field 'likeImage'");
    target.likeImage = finder.castView(view, R.id.like_animation_image, "field 'likeImage'");
    view = finder.findRequiredView(source, R.id.reply_shot_container, "field 'replyShotContainer'");
    target.replyShotContainer = view;
    view = finder.findRequiredView(source, R.id.reply_shot_image, "field 'reactView'");
    target.reactView = finder.castView(view, R.id.reply_shot_image, "field 'reactView'");
    view = finder.findRequiredView(source, R.id.options_icon, "field 'photoOptionsButton'");
    target.photoOptionsButton = view;
    view = finder.findRequiredView(source, R.id.save_animation_container, "field 'saveAnimationContainer'");
    target.saveAnimationContainer = finder.castView(view, R.id.save_animation_container, "field 'saveAnimationContainer'");
    view = finder.findRequiredView(source, R.id.react_icon, "field 'reactIcon'");
    target.reactIcon = finder.castView(view, R.id.react_icon, "field 'reactIcon'");
    view = finder.findRequiredView(source, R.id.forward_icon, "field 'forwardIcon'");
    target.forwardIcon = view;
    view = finder.findRequiredView(source, R.id.react_icon_emoji, "field 'reactIconEmoji'");
    target.reactIconEmoji = finder.castView(view, R.id.react_icon_emoji, "field 'reactIconEmoji'");
    view = finder.findRequiredView(source, R.id.first_emoji, "field 'firstEmoji'");
    target.firstEmoji = finder.castView(view, R.id.first_emoji, "field 'firstEmoji'");
    view = finder.findRequiredView(source, R.id.second_emoji, "field 'secondEmoji'");
    target.secondEmoji = finder.castView(view, R.id.second_emoji, "field 'secondEmoji'");
    view = finder.findRequiredView(source, R.id.third_emoji, "field 'thirdEmoji'");
    target.thirdEmoji = finder.castView(view, R.id.third_emoji, "field 'thirdEmoji'");
    view = finder.findRequiredView(source, R.id.fourth_emoji, "field 'fourthEmoji'");
    target.fourthEmoji = finder.castView(view, R.id.fourth_emoji, "field 'fourthEmoji'");
    view = finder.findRequiredView(source, R.id.fifth_emoji, "field 'fifthEmoji'");
    target.fifthEmoji = finder.castView(view, R.id.fifth_emoji, "field 'fifthEmoji'");
    view = finder.findRequiredView(source, R.id.sixth_emoji, "field 'sixthEmoji'");
    target.sixthEmoji = finder.castView(view, R.id.sixth_emoji, "field 'sixthEmoji'");
    view = finder.findRequiredView(source, R.id.react_options_container, "field 'reactOptionsContainer'");
    target.reactOptionsContainer = view;
    view = finder.findRequiredView(source, R.id.reaction_options_background, "field 'reactionOptionsBackground'");
    target.reactionOptionsBackground = view;
    view = finder.findRequiredView(source, R.id.pick_emoji_text, "field 'pickEmojiTextView'");
    target.pickEmojiTextView = finder.castView(view, R.id.pick_emoji_text, "field 'pickEmojiTextView'");
    view = finder.findRequiredView(source, R.id.react_holder, "field 'reactHolder'");
    target.reactHolder = view;
    view = finder.findRequiredView(source, R.id.view_count, "field 'viewCount'");
    target.viewCount = finder.castView(view, R.id.view_count, "field 'viewCount'");
    view = finder.findRequiredView(source, R.id.x_button, "field 'xButton'");
    target.xButton = view;
    view = finder.findRequiredView(source, R.id.funny_rank, "field 'funnyRank'");
    target.funnyRank = finder.castView(view, R.id.funny_rank, "field 'funnyRank'");
  }

  /**
   * Nulls each reference that bind set, in the same order, so the holder stops holding the views.
   * Holder code that touches these fields afterwards meets null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.nameLocationTimeView = null;
    target.videoIcon = null;
    target.foregroundContent = null;
    target.photoDescription = null;
    target.photoContainer = null;
    target.postView = null;
    target.videoLoadingSpinner = null;
    target.likeImage = null;
    target.replyShotContainer = null;
    target.reactView = null;
    target.photoOptionsButton = null;
    target.saveAnimationContainer = null;
    target.reactIcon = null;
    target.forwardIcon = null;
    target.reactIconEmoji = null;
    target.firstEmoji = null;
    target.secondEmoji = null;
    target.thirdEmoji = null;
    target.fourthEmoji = null;
    target.fifthEmoji = null;
    target.sixthEmoji = null;
    target.reactOptionsContainer = null;
    target.reactionOptionsBackground = null;
    target.pickEmojiTextView = null;
    target.reactHolder = null;
    target.viewCount = null;
    target.xButton = null;
    target.funnyRank = null;
  }
}
