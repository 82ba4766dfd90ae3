package com.melrodex.shots.api;

import android.content.Context;

public final class LinkInfoRequestBuilder
  extends org.androidannotations.a.a.e<LinkInfoRequestBuilder>
{
  public LinkInfoRequestBuilder(Context context)
  {
    super(context, LinkInfoService_.class);
  }
  
  /**
   * Returns this same builder so further calls can be chained onto it.
   */
  public final LinkInfoRequestBuilder fetchLinkInfo(String link)
  {
    d("fetchLinkInfo");
    a("link", link);
    return this;
  }
}
