/*
 * Runs on a worker thread started by onUploadLinkStatusUpdated and loads the uploading link for an
 * id from UploadingLinkStore. A found link becomes a card that CardInsertTask inserts on the UI
 * thread; showNoPosts then queues removal of a trailing NO_POSTS card. A missing link does
 * nothing.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;

import com.melrodex.shots.data.UploadingLinkStore;
import com.melrodex.shots.model.UploadingLink;

final class ShotLoader
  implements Runnable
{
  private TimeLineAdapter adapter;
  private String shotId;
  
  ShotLoader(TimeLineAdapter paramTimeLineAdapter, String paramString)
  {
    this.adapter = paramTimeLineAdapter;
    this.shotId = paramString;
  }
  
  @Override
  public final void run()
  {
    UploadingLink link = UploadingLinkStore.getInstance(this.adapter.context).getLink(this.shotId);
    if (link != null)
    {
      TimeLineCard localTimeLineCard = new TimeLineCard(link);
      ((Activity)this.adapter.context).runOnUiThread(new CardInsertTask(adapter, localTimeLineCard));
      adapter.showNoPosts();
    }
  }
}
