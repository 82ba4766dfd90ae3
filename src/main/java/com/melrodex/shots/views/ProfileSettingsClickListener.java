/*
 * Click listener for the profile's settings icon. It posts an AttachScreenEvent with a Screen
 * built from code 15 and id 0 on ProfileView's event bus.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class ProfileSettingsClickListener
  implements View.OnClickListener
{
  private ProfileView profileView;

  ProfileSettingsClickListener(ProfileView profileView)
  {
    this.profileView = profileView;
  }

  public final void onClick(View view)
  {
    Screen screen = new Screen(15, 0L);
    this.profileView.eventBus.post(new AttachScreenEvent(screen));
  }
}
