/*
 * On the UI thread, replaces every card whose post has the given shot's post id with a new card
 * built from that shot. Each new card keeps the old card's flowItem, and each replaced position is
 * refreshed.
 */
package com.melrodex.shots.timeline;

import com.melrodex.shots.model.Post;

final class CardReplaceTask
  implements Runnable
{
  private TimeLineAdapter adapter;
  private Post shot;
  
  CardReplaceTask(TimeLineAdapter paramTimeLineAdapter, Post paramPost)
  {
    this.adapter = paramTimeLineAdapter;
    this.shot = paramPost;
  }
  
  @Override
  public final void run()
  {
	  synchronized (adapter.items)
	    {
	      // Every match is replaced, not just the first, so repeated cards for one post are all
	      // updated.
	      for (int j = 0; j < adapter.items.size(); j++)
	      {
	    	  if (((TimeLineCard)adapter.items.get(j)).getPost() != null && ((TimeLineCard)adapter.items.get(j)).getPost().getPostId() == this.shot.getPostId())
	    	  {
	    		  adapter.items.set(j, new TimeLineCard(this.shot, ((TimeLineCard)adapter.items.get(j)).flowItem));	    	  
	    		  adapter.notifyItemChanged(j);
	    	  }
	      }
	    }
  }
  
  
  
}
