/*
 * Click listener for a link. When url is non-empty, it posts a LinkClickedEvent and then an
 * AttachScreenEvent on the default EventBus. The AttachScreenEvent carries a Screen built from
 * code 22 with the link's title, url, subtitle, type and entity id. A click with an empty or null
 * url posts nothing.
 */
package com.melrodex.shots.views;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.LinkClickedEvent;

public final class LinkClickListener
  implements View.OnClickListener
{
  private Long entityId;
  private String source;
  private String subtitle;
  private String title;
  private String type;
  private String url;

  public LinkClickListener(String title, String url, String subtitle, Long entityId, String type, String source)
  {
    this.title = title;
    this.url = url;
    this.subtitle = subtitle;
    this.entityId = entityId;
    this.type = type;
    this.source = source;
  }

  public final void onClick(View view)
  {
    if (!TextUtils.isEmpty(this.url))
    {
      // The fallback overwrites the field, so later clicks also use the url as the title.
      if (TextUtils.isEmpty(this.title))
        this.title = this.url;
      // A null entity id is sent as 0 in this event, while below the screen's entityId is left
      // unset.
      de.greenrobot.event.EventBus.getDefault().post(new LinkClickedEvent(this.entityId == null ? 0L : this.entityId.longValue(), this.source, false));
      Screen screen = new Screen(22, this.title, this.url);
      screen.tag = this.subtitle;
      screen.name = this.type;
      if (this.entityId != null)
        screen.entityId = this.entityId;
      de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
  }
}
