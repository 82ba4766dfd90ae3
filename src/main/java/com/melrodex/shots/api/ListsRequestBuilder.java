package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.model.TimeLineId;

import java.io.Serializable;

/**
 * Each method returns this same builder so calls can be chained.
 */
public final class ListsRequestBuilder
  extends org.androidannotations.a.a.e<ListsRequestBuilder>
{
  public ListsRequestBuilder(Context context)
  {
    super(context, ListsService_.class);
  }
  
  public final ListsRequestBuilder filterList(String filterType)
  {
    d("filterList");
    a("filterType", filterType);
    return this;
  }
  
  public final ListsRequestBuilder timeLineProcessJson(String responseStr, TimeLineId timeLineId, Long shift, String userObj)
  {
    d("timeLineProcessJson");
    a("response", responseStr);
    a("timeLineId", timeLineId);
    a("shift", (Serializable)null);
    a("userObj", userObj);
    return this;
  }
  
  public final ListsRequestBuilder loadRecommendedUsers(int cursor)
  {
    d("loadRecommendedUsers");
    a("cursor", -1);
    return this;
  }
  
  /**
   * Long is Serializable, so shift passes through the cast unchanged, null included.
   */
  public final ListsRequestBuilder load(TimeLineId timeLineId, Long shift)
  {
    d("load");
    a("timeLineId", timeLineId);
    a("shift", (Serializable)shift);
    return this;
  }
}
