/*
 * Turns a finished upload into a timeline post once the shot arrives. run looks up the upload key
 * that onUploadStatusUpdated or onUploadLinkStatusUpdated stored in uploadKeys under the post id.
 * Holding the items lock, it finds the matching upload card and either removes it or replaces it
 * with a post card and re-sorts. A shot with no stored key is ignored.
 */
package com.melrodex.shots.timeline;

import android.text.TextUtils;

import com.melrodex.shots.model.Post;

import java.util.Collections;

final class CardUpdateTask
  implements Runnable
{
  private TimeLineAdapter adapter;
  private Post shot;
  
  CardUpdateTask(TimeLineAdapter paramTimeLineAdapter, Post paramPost)
  {
    this.adapter = paramTimeLineAdapter;
    this.shot = paramPost;
  }
  
  // Replaces the finished upload card with the posted shot, or drops it when the shot is already listed.
  @Override
  public final void run()
  {
    if (this.adapter.uploadKeys.containsKey(this.shot.getPostId()))
    {
      String shotId = (String)this.adapter.uploadKeys.get(Long.valueOf(this.shot.getPostId()));
      synchronized (this.adapter.items)
      {
        // i becomes 1 when any card already shows this post, and that decides between removing and
        // replacing the upload card below.
        int i = 0;
        for (int k = 0; k < this.adapter.items.size(); k++)
        {
          TimeLineCard localTimeLineCard1 = (TimeLineCard)this.adapter.items.get(k);
          if ((localTimeLineCard1.getPost() != null) && (localTimeLineCard1.getPost().getPostId() == this.shot.getPostId()))
          {
            i = 1;
          }
        }
        int j = 0;
        while (j < this.adapter.items.size())
        {
          int n = 0;
          TimeLineCard localTimeLineCard2 = (TimeLineCard)this.adapter.items.get(j);
          if (localTimeLineCard2.getCardType() == TimeLineCard.TimeLineCardType.UPLOAD_CARD)
          {
            // Photo uploads match on either their id or their alternate id; link uploads match on
            // id only.
            if ((TextUtils.equals(shotId, localTimeLineCard2.getUploadItem().getId())) || (TextUtils.equals(shotId, localTimeLineCard2.getUploadItem().getAlternateId()))) {
              n = 1;
            }
          }
          else if (localTimeLineCard2.getCardType() == TimeLineCard.TimeLineCardType.UPLOAD_LINK_CARD)
          {
            if (TextUtils.equals(shotId, localTimeLineCard2.getUploadLinkItem().getId())) {
              n = 1;
            }
          }
          if (n == 0)
          {
            j++;
            continue;
          }
          TimeLineCard replacement = new TimeLineCard(this.shot, localTimeLineCard2.flowItem);
          if (i != 0)
          {
            this.adapter.items.remove(j);
            this.adapter.notifyItemRemoved(j);
          }
          else
          {
            this.adapter.items.set(j, replacement);
            Collections.sort(this.adapter.items);
            // After sorting, the replacement may sit at another index; for example, a card
            // replaced at index 0 that sorts to index 3 gets notifyItemMoved(0, 3) and then
            // notifyItemChanged(3).
            int i1 = this.adapter.items.indexOf(replacement);
            if (j == i1) {
              this.adapter.notifyItemChanged(j);
            } else {
              this.adapter.notifyItemMoved(j, i1);
              this.adapter.notifyItemChanged(i1);
            }
          }
          // Only the first matching upload card is handled.
          break;
        }
        return;
      }
    }
  }
}
