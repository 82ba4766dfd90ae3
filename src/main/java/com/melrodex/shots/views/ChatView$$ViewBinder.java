/*
 * Binds ChatView's views, two click listeners and three colour ints from the inflated layout, and
 * clears the view references again on unbind. bind first lets the BaseView binder fill the
 * inherited fields, then looks up each id with findRequiredView and casts it to the field's type
 * where that field is narrower than View. unbind runs the parent's unbind and then sets every view
 * field bound here back to null.
 */
package com.melrodex.shots.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class ChatView$$ViewBinder<T extends ChatView> extends BaseView$$ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws an IllegalStateException that includes the description
   * string when an id is absent. A layout missing any of these ids therefore fails at bind time,
   * not later with a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Binding the parent first means the inherited BaseView fields are set before any ChatView
    // field is touched.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.edit_message_field, "field 'editMessageField'");
    target.editMessageField = finder.castView(view, R.id.edit_message_field, "field 'editMessageField'");
    view = finder.findRequiredView(source, R.id.messages_list, "field 'messagesList'");
    target.messagesList = finder.castView(view, R.id.messages_list, "field 'messagesList'");
    view = finder.findRequiredView(source, R.id.chat_container, "field 'chatContainer'");
    // Fields typed as plain View take the found view directly. castView is used only where the
    // field declares a narrower type, such as ImageView or TextView.
    target.chatContainer = view;
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'validateSendMessage'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    // The send button gets its click listener here, holding both this binder and the target. The
    // description string above names validateSendMessage as the method behind that click, matching
    // the @OnClick on ChatView.
    view.setOnClickListener(new SendMessageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.typing_container, "field 'typingContainer'");
    target.typingContainer = finder.castView(view, R.id.typing_container, "field 'typingContainer'");
    view = finder.findRequiredView(source, R.id.attach, "field 'attach' and method 'attachMedia'");
    target.attach = finder.castView(view, R.id.attach, "field 'attach'");
    // Attach gets a listener in the same way, and its description string names attachMedia as the
    // click method.
    view.setOnClickListener(new AttachMediaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.attached_media_image, "field 'attachedMediaImage'");
    target.attachedMediaImage = finder.castView(view, R.id.attached_media_image, "field 'attachedMediaImage'");
    view = finder.findRequiredView(source, R.id.website, "field 'websiteMessageView'");
    target.websiteMessageView = view;
    view = finder.findRequiredView(source, R.id.post, "field 'postMessageView'");
    target.postMessageView = view;
    view = finder.findRequiredView(source, R.id.my_user_avatar, "field 'abUserIcon'");
    target.abUserIcon = finder.castView(view, R.id.my_user_avatar, "field 'abUserIcon'");
    view = finder.findRequiredView(source, R.id.my_user_avatar_container, "field 'abUserIconContainer'");
    target.abUserIconContainer = view;
    view = finder.findRequiredView(source, R.id.website_media_data_container, "field 'websiteMediaDataContainer'");
    target.websiteMediaDataContainer = view;
    view = finder.findRequiredView(source, R.id.website_media_image, "field 'websiteMediaImageView'");
    target.websiteMediaImageView = finder.castView(view, R.id.website_media_image, "field 'websiteMediaImageView'");
    view = finder.findRequiredView(source, R.id.website_media_title, "field 'websiteMediaTitleView'");
    target.websiteMediaTitleView = finder.castView(view, R.id.website_media_title, "field 'websiteMediaTitleView'");
    view = finder.findRequiredView(source, R.id.website_media_url, "field 'websiteMediaUrlView'");
    target.websiteMediaUrlView = finder.castView(view, R.id.website_media_url, "field 'websiteMediaUrlView'");
    view = finder.findRequiredView(source, R.id.website_media_description, "field 'websiteMediaDescriptionView'");
    target.websiteMediaDescriptionView = finder.castView(view, R.id.website_media_description, "field 'websiteMediaDescriptionView'");
    view = finder.findRequiredView(source, R.id.post_media_image, "field 'postMediaImageView'");
    target.postMediaImageView = finder.castView(view, R.id.post_media_image, "field 'postMediaImageView'");
    view = finder.findRequiredView(source, R.id.post_name_location_time_view, "field 'postNameLocationTimeView'");
    target.postNameLocationTimeView = finder.castView(view, R.id.post_name_location_time_view, "field 'postNameLocationTimeView'");
    view = finder.findRequiredView(source, R.id.post_video_loading_spinner, "field 'postVideoLoadingSpinner'");
    target.postVideoLoadingSpinner = view;
    view = finder.findRequiredView(source, R.id.post_video_icon, "field 'postVideoIcon'");
    target.postVideoIcon = view;
    view = finder.findRequiredView(source, R.id.post_caption, "field 'postCaption'");
    target.postCaption = finder.castView(view, R.id.post_caption, "field 'postCaption'");
    view = finder.findRequiredView(source, R.id.post_unavailable, "field 'postUnavailableView'");
    target.postUnavailableView = finder.castView(view, R.id.post_unavailable, "field 'postUnavailableView'");
    view = finder.findRequiredView(source, R.id.post_reply_shot_image, "field 'postReplyShotView'");
    target.postReplyShotView = finder.castView(view, R.id.post_reply_shot_image, "field 'postReplyShotView'");
    view = finder.findRequiredView(source, R.id.post_photo_info_container, "field 'postPhotoInfoContainer'");
    target.postPhotoInfoContainer = view;
    view = finder.findRequiredView(source, R.id.post_media_data_container, "field 'postMediaDataContainer'");
    target.postMediaDataContainer = view;
    // The colours are resolved once from the source's context resources and copied into int
    // fields, so they reflect the configuration at bind time.
    Resources res = finder.getContext(source).getResources();
    target.shotsLightBlue = res.getColor(R.color.shots_light_blue);
    target.shotsBlue = res.getColor(R.color.shots_blue);
    target.lightGrayText = res.getColor(R.color.light_gray_text);
  }

  /**
   * Only the view references are cleared. The three colour ints keep their values, and the click
   * listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.editMessageField = null;
    target.messagesList = null;
    target.chatContainer = null;
    target.sendButton = null;
    target.typingContainer = null;
    target.attach = null;
    target.attachedMediaImage = null;
    target.websiteMessageView = null;
    target.postMessageView = null;
    target.abUserIcon = null;
    target.abUserIconContainer = null;
    target.websiteMediaDataContainer = null;
    target.websiteMediaImageView = null;
    target.websiteMediaTitleView = null;
    target.websiteMediaUrlView = null;
    target.websiteMediaDescriptionView = null;
    target.postMediaImageView = null;
    target.postNameLocationTimeView = null;
    target.postVideoLoadingSpinner = null;
    target.postVideoIcon = null;
    target.postCaption = null;
    target.postUnavailableView = null;
    target.postReplyShotView = null;
    target.postPhotoInfoContainer = null;
    target.postMediaDataContainer = null;
  }
}
