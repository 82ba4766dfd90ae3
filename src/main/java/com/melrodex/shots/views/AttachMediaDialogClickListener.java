/*
 * Turns a choice in the attach-media dialog into an event posted on the chat view's event bus,
 * picked by the item's position.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;

import com.melrodex.shots.chat.events.AttachMediaCameraPhotoEvent;
import com.melrodex.shots.chat.events.AttachMediaCameraVideoEvent;
import com.melrodex.shots.chat.events.AttachMediaGalleryEvent;

final class AttachMediaDialogClickListener implements DialogInterface.OnClickListener {
  private ChatView chatView;

  AttachMediaDialogClickListener(ChatView target) {
    chatView = target;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    // Position 0 posts a camera photo event, 1 a camera video event and 2 a gallery event; any
    // other value posts nothing.
    switch(which) {
      case 0:
        chatView.eventBus.post(new AttachMediaCameraPhotoEvent());
      break;
      case 1:
        chatView.eventBus.post(new AttachMediaCameraVideoEvent());
      break;
      case 2:
        chatView.eventBus.post(new AttachMediaGalleryEvent());
      break;
    }
  }
}
