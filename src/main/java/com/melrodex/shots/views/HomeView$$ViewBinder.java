/*
 * Fills HomeView's view fields by finding each id in the source and casting it to the field's
 * type, then reads the shots_blue color into shotsBlue; unbind clears the view fields again. The
 * parent binder runs first in both directions, so the BaseView fields are bound before these and
 * cleared before these are.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class HomeView$$ViewBinder<T extends HomeView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so all
    // seven of these views must exist in the source.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.news_badge, "field 'newsBadge'");
    target.newsBadge = finder.castView(view, R.id.news_badge, "field 'newsBadge'");
    view = finder.findRequiredView(source, R.id.friends_badge, "field 'friendsBadge'");
    target.friendsBadge = finder.castView(view, R.id.friends_badge, "field 'friendsBadge'");
    view = finder.findRequiredView(source, R.id.my_user_avatar, "field 'myUserAvatar'");
    target.myUserAvatar = finder.castView(view, R.id.my_user_avatar, "field 'myUserAvatar'");
    view = finder.findRequiredView(source, R.id.my_user_avatar_container, "field 'myUserAvatarContainer'");
    // myUserAvatarContainer is declared as a plain View, so it takes the found view without a
    // cast.
    target.myUserAvatarContainer = view;
    view = finder.findRequiredView(source, R.id.ab_home, "field 'abHome'");
    target.abHome = finder.castView(view, R.id.ab_home, "field 'abHome'");

    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.shotsBlue = res.getColor(R.color.shots_blue);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // shotsBlue is an int rather than a view and keeps its value after unbind.
    target.tabLayout = null;
    target.pager = null;
    target.newsBadge = null;
    target.friendsBadge = null;
    target.myUserAvatar = null;
    target.myUserAvatarContainer = null;
    target.abHome = null;
  }
}
