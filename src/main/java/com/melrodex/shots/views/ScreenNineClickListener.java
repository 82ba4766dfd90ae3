/*
 * Click listener that posts an AttachScreenEvent with a Screen built from code 9 and id 0 on the
 * default EventBus.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class ScreenNineClickListener
  implements View.OnClickListener
{
  ScreenNineClickListener(HomeView homeView)
  {
  }

  public final void onClick(View view)
  {
    Screen screen = new Screen(9, 0L);
    de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
  }
}
