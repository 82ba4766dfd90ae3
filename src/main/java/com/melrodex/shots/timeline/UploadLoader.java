/*
 * Runs on a worker thread started by onUploadStatusUpdated and loads the pending upload file for
 * an id from UploadingShotStoreSingleton. When found, a card for it goes to CardInsertTask on the
 * UI thread and showNoPosts follows.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;

import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.model.UploadFile;

final class UploadLoader
  implements Runnable
{
  private TimeLineAdapter adapter;
  private String uploadId;
  
  UploadLoader(TimeLineAdapter paramTimeLineAdapter, String paramString)
  {
    this.adapter = paramTimeLineAdapter;
    this.uploadId = paramString;
  }
  
  @Override
public final void run()
  {
    UploadFile uploadFile = UploadingShotStoreSingleton.getInstance(this.adapter.context).getShot(this.uploadId);
    if (uploadFile != null)
    {
      // The adapter's context must be an Activity for the runOnUiThread cast below.
      TimeLineCard localTimeLineCard = new TimeLineCard(uploadFile);
      ((Activity)this.adapter.context).runOnUiThread(new CardInsertTask(adapter, localTimeLineCard));
      adapter.showNoPosts();
    }
  }
}
