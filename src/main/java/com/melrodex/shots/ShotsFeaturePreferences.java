/*
 * Typed accessors over the "ShotsFeaturePrefs" shared preferences file. Each method returns a
 * field object bound to one key with a fixed default, which callers read or write through it.
 */
package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ShotsFeaturePreferences
  extends SharedPreferencesHelper
{
  public ShotsFeaturePreferences(Context context)
  {
    // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
    super(context.getSharedPreferences("ShotsFeaturePrefs", 0));
  }
  
  public final BooleanPrefField isReplyNewsOn()
  {
    // Reads false until a value is stored.
    return booleanField("isReplyNewsOn", false);
  }
  
  public final LongPrefField getCameraTimeout()
  {
    // An unset key reads as 0, the same as a stored 0, so callers cannot tell them apart.
    return longField("cameraTimeout", 0L);
  }
  
  public final StringPrefField getFirstEmojiReaction()
  {
    // The string fields default to "", so an empty result may mean the key was never written.
    return stringField("firstEmojiReaction", "");
  }
  
  public final StringPrefField getTemplateSubject()
  {
    return stringField("templateSubject", "");
  }
  
  public final StringPrefField getTemplateBody()
  {
    return stringField("templateBody", "");
  }
  
  public final StringPrefField getTemplateShareUrl()
  {
    return stringField("templateShareUrl", "");
  }
  
  public final LongPrefField getLastStickersResponse()
  {
    // Also defaults to 0 when absent.
    return longField("lastStickersResponse", 0L);
  }

}
