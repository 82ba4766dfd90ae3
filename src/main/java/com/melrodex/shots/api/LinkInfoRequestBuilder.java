/*
 * Builds an intent that starts LinkInfoService_ with the fetchLinkInfo action and the link to look
 * up in the "link" extra.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class LinkInfoRequestBuilder
  extends org.androidannotations.api.builder.ServiceIntentBuilder<LinkInfoRequestBuilder>
{
  public LinkInfoRequestBuilder(Context context)
  {
    super(context, LinkInfoService_.class);
  }
  
  public final LinkInfoRequestBuilder fetchLinkInfo(String link)
  {
    action("fetchLinkInfo");
    extra("link", link);
    return this;
  }
}
