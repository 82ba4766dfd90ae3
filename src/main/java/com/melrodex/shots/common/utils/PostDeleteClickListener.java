/*
 * Any button in this dialog reports the handler's shot as inappropriate, because the button index
 * i is never checked.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

import com.melrodex.shots.api.PostService_;

final class PostDeleteClickListener implements DialogInterface.OnClickListener {

  private PhotoOptionHandler handler;

  PostDeleteClickListener(PhotoOptionHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    PostService_.create(handler.mContext).reportInappropriate(handler.mShot.getPostId()).start();
  }

}
