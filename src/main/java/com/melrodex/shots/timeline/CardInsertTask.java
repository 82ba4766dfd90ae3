/*
 * Inserts a card built off the UI thread into the adapter's list, unless an upload or upload-link
 * card with the same item id is already present. run locks the shared items list, adds the card
 * and re-sorts the list. It then refreshes the whole list and posts a ResetScrollPosition event
 * for the Home timeline over EventBus.
 */
package com.melrodex.shots.timeline;

import com.melrodex.shots.events.ResetScrollPosition;
import com.melrodex.shots.model.TimeLineId;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Iterator;

final class CardInsertTask
  implements Runnable
{
  private TimeLineAdapter adapter;
  private TimeLineCard card;
  
  CardInsertTask(TimeLineAdapter paramTimeLineAdapter, TimeLineCard paramTimeLineCard)
  {
    this.adapter = paramTimeLineAdapter;
    this.card = paramTimeLineCard;
  }
  
  @Override
  public final void run()
  {
    // Locks the same list object as CardReplaceTask, CardUpdateTask and removeUploadCard, so the
    // duplicate check and the add happen as one step.
    synchronized (adapter.items)
    {
      if (isDuplicate(this.adapter, this.card)==false)
      {
        adapter.items.add(this.card);
        // Sorting moves the new card to its ordered place, so the whole list is refreshed rather
        // than a single inserted position.
        Collections.sort(adapter.items);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ResetScrollPosition(TimeLineId.Type.Home));
      }
      return;
    }
  }
  
  /**
   * A card with neither an upload item nor an upload-link item is never treated as a duplicate.
   */
  private static boolean isDuplicate(TimeLineAdapter paramTimeLineAdapter, TimeLineCard paramTimeLineCard)
  {
    if (paramTimeLineCard.getUploadItem() != null)
    {
      Iterator<TimeLineCard> localIterator = paramTimeLineAdapter.items.iterator();
      while (localIterator.hasNext())
      {
    	  TimeLineCard existing = localIterator.next();
        if ((existing.getCardType().equals(TimeLineCard.TimeLineCardType.UPLOAD_CARD)) && (existing.getUploadItem() != null) && (existing.getUploadItem().getId().equals(paramTimeLineCard.getUploadItem().getId()))) {
          return true;
        }
      }
     
    }
    if (paramTimeLineCard.getUploadLinkItem() != null)
    {
    	Iterator<TimeLineCard> localIterator = paramTimeLineAdapter.items.iterator();
      while (localIterator.hasNext())
      {
      TimeLineCard existing = localIterator.next();
          if ((existing.getCardType().equals(TimeLineCard.TimeLineCardType.UPLOAD_LINK_CARD)) && (existing.getUploadLinkItem() != null) && (existing.getUploadLinkItem().getId().equals(paramTimeLineCard.getUploadLinkItem().getId()))) {
            return true;
          }
      }
    }
    return false;
  }
}
