/*
 * Builds intents for ListsService_. Each method sets an action name and the extras that the
 * service handler for that action reads, and returns the builder so calls can be chained.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.model.TimeLineId;

import java.io.Serializable;

public final class ListsRequestBuilder
  extends org.androidannotations.api.builder.ServiceIntentBuilder<ListsRequestBuilder>
{
  public ListsRequestBuilder(Context context)
  {
    super(context, ListsService_.class);
  }
  
  public final ListsRequestBuilder filterList(String filterType)
  {
    action("filterList");
    extra("filterType", filterType);
    return this;
  }
  
  public final ListsRequestBuilder timeLineProcessJson(String responseStr, TimeLineId timeLineId, Long shift, String userObj)
  {
    action("timeLineProcessJson");
    extra("response", responseStr);
    extra("timeLineId", timeLineId);
    // The shift is passed as a Serializable, so a null shift can travel in the intent;
    // TimelineFeedLoader treats a null shift as a first-page load.
    extra("shift", (Serializable)shift);
    extra("userObj", userObj);
    return this;
  }
  
  public final ListsRequestBuilder loadRecommendedUsers(int cursor)
  {
    action("loadRecommendedUsers");
    extra("cursor", cursor);
    return this;
  }
  
  public final ListsRequestBuilder loadTimeline(TimeLineId timeLineId, Long shift)
  {
    // The action string here is "load", not the method name, and the service must dispatch on this
    // exact string.
    action("load");
    extra("timeLineId", timeLineId);
    extra("shift", (Serializable)shift);
    return this;
  }
}
