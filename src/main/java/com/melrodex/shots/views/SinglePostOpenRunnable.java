/*
 * Opens a loaded post at most once. It marks the view as navigated, calls getUploadLocation,
 * chooses a Screen from the post type and the view's listType, and posts it as an
 * AttachScreenEvent.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.LinkClickedEvent;
import com.melrodex.shots.model.Post;

import de.greenrobot.event.EventBus;

final class SinglePostOpenRunnable implements Runnable {
  private SinglePostView view;
  private Post post;

  SinglePostOpenRunnable(SinglePostView view, Post post) {
    this.view = view;
    this.post = post;
  }

  @Override
  public final void run() {
    // Because of the navigated flag, any later run returns without posting another screen.
    if (view.navigated) {
      return;
    }
    view.navigated = true;
    view.getUploadLocation();
    Screen screen;
    // Link posts with list type 1 get Screen(9, 0L) and no click event. Other link posts first
    // post a LinkClickedEvent with false, then get a screen carrying the post id, subtitle and
    // kind. Non-link posts get Screen(13, id).
    if (post.isLink()) {
      switch (view.listType) {
        case 1:
          screen = new Screen(9, 0L);
          break;
        default:
          EventBus.getDefault().post(new LinkClickedEvent(post.getPostId(), post.getCategory(), false));
          screen = new Screen(22, post.getPostId());
          screen.subtitle = post.getSubtitle();
          screen.tag = post.getKind();
          break;
      }
    } else {
      screen = new Screen(13, post.getPostId());
    }
    EventBus.getDefault().post(new AttachScreenEvent(screen));
  }
}
