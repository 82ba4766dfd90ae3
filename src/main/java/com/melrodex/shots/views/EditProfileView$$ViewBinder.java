/*
 * Wires an EditProfileView to its layout after the base binder runs. It looks up ten profile views
 * by id, casts each to its field type, and resolves seven dialog and label strings from the
 * resources. Four clickable areas get listeners. The add-photo text, the user icon and the avatar
 * container are each tied to uploadAvatar by their descriptions, and the change-password text to
 * changePassword. The avatar container gets only a listener and is never stored. Unbind clears the
 * ten view fields and leaves the strings.
 */
package com.melrodex.shots.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class EditProfileView$$ViewBinder<T extends com.melrodex.shots.views.EditProfileView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description when the id is missing, and castView
    // throws when the view doesn't fit the field's type, so layout and field types must agree.
    view = finder.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'uploadAvatar'");
    target.addPhoto = finder.castView(view, R.id.add_photo, "field 'addPhoto'");
    // Each avatar target gets its own listener class, although all three descriptions name the
    // same method.
    view.setOnClickListener(new EditProfileAvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'uploadAvatar'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view.setOnClickListener(new EditProfileAvatarButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'username'");
    target.username = finder.castView(view, R.id.user_name, "field 'username'");
    view = finder.findRequiredView(source, R.id.user_bio, "field 'userBio'");
    target.userBio = finder.castView(view, R.id.user_bio, "field 'userBio'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.genderSpinner, "field 'gender'");
    target.gender = finder.castView(view, R.id.genderSpinner, "field 'gender'");
    view = finder.findRequiredView(source, R.id.user_change_pwd_text, "field 'changePwdText' and method 'changePassword'");
    target.changePwdText = finder.castView(view, R.id.user_change_pwd_text, "field 'changePwdText'");
    view.setOnClickListener(new EditProfileChangePasswordClickListener(this, target));
    // avatar_container has no field, so its listener is the only lasting effect of this lookup.
    view = finder.findRequiredView(source, R.id.avatar_container, "method 'uploadAvatar'");
    view.setOnClickListener(new EditProfileAvatarImageClickListener(this, target));
    // These strings come from the source's context and are fixed at bind time.
    Resources res = finder.getContext(source).getResources();
    target.unsaved_change_title = res.getString(R.string.unsaved_changes);
    target.unsaved_change_body = res.getString(R.string.you_have_unsaved_changes);
    target.unsaved_change_cancel = res.getString(R.string.cancel);
    target.unsaved_change_discard = res.getString(R.string.discard);
    target.unsaved_change_save = res.getString(R.string.save);
    target.turn_off = res.getString(R.string.turn_off);
    target.make_private = res.getString(R.string.make_private);
  }

  /**
   * The superclass clears its own fields first; the strings bound above are left set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.addPhoto = null;
    target.userIcon = null;
    target.firstName = null;
    target.lastName = null;
    target.username = null;
    target.userBio = null;
    target.phone = null;
    target.email = null;
    target.gender = null;
    target.changePwdText = null;
  }
}
