/*
 * Connects each view of the profile card layout to its field on ProfileCardViewHolder and releases
 * them again. Unlike the post binder, it implements ViewBinder directly with no parent to call, so
 * these fields are the holder's whole bound set. bind must run before the holder touches any
 * field, since every one starts null, and unbind returns them to null.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

/** Generated class from Butter Knife. Do not modify! */
public class ProfileCardViewHolder$$ViewBinder<T extends com.melrodex.shots.views.holders.ProfileCardViewHolder> implements ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails with the quoted field name
   * in its message when the layout lacks that id. castView then fails the same way if the view is
   * not the field's declared type, such as status not being a BuddyActionButton2.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.profile_container, "field 'profileContainer'");
    // profileContainer is cast because the holder declares it a LinearLayout; plain View fields
    // such as topProfileContainer below skip the cast.
    target.profileContainer = finder.castView(view, R.id.profile_container, "field 'profileContainer'");
    view = finder.findRequiredView(source, R.id.top_profile_container, "field 'topProfileContainer'");
    target.topProfileContainer = view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatar_image, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.added_you, "field 'addedYou'");
    target.addedYou = finder.castView(view, R.id.added_you, "field 'addedYou'");
    view = finder.findRequiredView(source, R.id.bio, "field 'bio'");
    target.bio = finder.castView(view, R.id.bio, "field 'bio'");
    view = finder.findRequiredView(source, R.id.view_count, "field 'viewCount'");
    target.viewCount = finder.castView(view, R.id.view_count, "field 'viewCount'");
    view = finder.findRequiredView(source, R.id.status_container, "field 'statusContainer'");
    target.statusContainer = view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    // status is cast to BuddyActionButton2, the custom button whose bind method the holder calls
    // for buddies.
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.send_message, "field 'sendMessage'");
    // sendMessage and camcorderOpen are declared Button in the holder, so the cast checks that the
    // layout uses a Button at those ids.
    target.sendMessage = finder.castView(view, R.id.send_message, "field 'sendMessage'");
    view = finder.findRequiredView(source, R.id.added, "field 'added'");
    target.added = finder.castView(view, R.id.added, "field 'added'");
    view = finder.findRequiredView(source, R.id.added_me_container, "field 'addedMeContainer'");
    target.addedMeContainer = view;
    view = finder.findRequiredView(source, R.id.added_me, "field 'addedMe'");
    target.addedMe = finder.castView(view, R.id.added_me, "field 'addedMe'");
    view = finder.findRequiredView(source, R.id.notification, "field 'notification'");
    target.notification = finder.castView(view, R.id.notification, "field 'notification'");
    view = finder.findRequiredView(source, R.id.notification_container, "field 'notificationContainer'");
    // Plain View fields such as notificationContainer and camcorderLine need no cast, so the found
    // view is stored as is.
    target.notificationContainer = view;
    view = finder.findRequiredView(source, R.id.added_line, "field 'addedLine'");
    target.addedLine = view;
    view = finder.findRequiredView(source, R.id.camcorder_line, "field 'camcorderLine'");
    target.camcorderLine = view;
    view = finder.findRequiredView(source, R.id.camcorder_app, "field 'camcorderApp'");
    target.camcorderApp = finder.castView(view, R.id.camcorder_app, "field 'camcorderApp'");
    view = finder.findRequiredView(source, R.id.camcorder_container, "field 'camcorderContainer'");
    target.camcorderContainer = view;
    view = finder.findRequiredView(source, R.id.camcorder_open, "field 'camcorderOpen'");
    target.camcorderOpen = finder.castView(view, R.id.camcorder_open, "field 'camcorderOpen'");
    view = finder.findRequiredView(source, R.id.bottom_profile_container, "field 'bottomProfileContainer'");
    target.bottomProfileContainer = view;
    view = finder.findRequiredView(source, R.id.end_divider, "field 'endDivider'");
    target.endDivider = view;
    view = finder.findRequiredView(source, R.id.private_account_container, "field 'privateAccountContainer'");
    target.privateAccountContainer = view;
    view = finder.findRequiredView(source, R.id.request_subtitle, "field 'requestSubtitle'");
    target.requestSubtitle = finder.castView(view, R.id.request_subtitle, "field 'requestSubtitle'");
    view = finder.findRequiredView(source, R.id.private_account_header, "field 'privateAccountHeader'");
    target.privateAccountHeader = finder.castView(view, R.id.private_account_header, "field 'privateAccountHeader'");
  }

  /**
   * Nulls the same 25 fields that bind set, so the holder keeps no references to its views. Any
   * use of a field after this would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.profileContainer = null;
    target.topProfileContainer = null;
    target.avatarImage = null;
    target.realName = null;
    target.addedYou = null;
    target.bio = null;
    target.viewCount = null;
    target.statusContainer = null;
    target.status = null;
    target.sendMessage = null;
    target.added = null;
    target.addedMeContainer = null;
    target.addedMe = null;
    target.notification = null;
    target.notificationContainer = null;
    target.addedLine = null;
    target.camcorderLine = null;
    target.camcorderApp = null;
    target.camcorderContainer = null;
    target.camcorderOpen = null;
    target.bottomProfileContainer = null;
    target.endDivider = null;
    target.privateAccountContainer = null;
    target.requestSubtitle = null;
    target.privateAccountHeader = null;
  }
}
