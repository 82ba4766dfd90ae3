/*
 * Adds the emoji reaction view to the fields bound by the buddy card binder; both bind and unbind
 * call the parent first, then handle the one extra field.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class LikerBuddyCardViewHolder$$ViewBinder<T extends LikerBuddyCardViewHolder> extends BuddyCardViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.emoji_reaction, "field 'emojiReactionView'");
    target.emojiReactionView = finder.castView(view, R.id.emoji_reaction, "field 'emojiReactionView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.emojiReactionView = null;
  }
}
