/*
 * Static shortcuts that build a fresh ToastBuilder per call and pick the text source, duration and
 * position.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;

public class Toaster
{
  public static void showCenteredToast(int paramInt, Context paramContext)
  {
    // Short duration at gravity 81, which is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 60 pixels
    // up from the bottom, rather than the top-centre position that showFor uses.
    new ToastBuilder(paramContext).setTextRes(paramInt).showAtPosition(0, 81, 60);
  }

  public static void showShortToastText(String paramString, Context paramContext)
  {
    new ToastBuilder(paramContext).setText(paramString).showFor(0);
  }

  public static void showShortToast(int paramInt, Context paramContext)
  {
    new ToastBuilder(paramContext).setTextRes(paramInt).showFor(0);
  }

  public static void showLongToast(int paramInt, Context paramContext, int paramLong)
  {
    // 1 is Toast.LENGTH_LONG; shown top-centre like the short variants.
    new ToastBuilder(paramContext).setTextRes(paramInt).showFor(1);
  }
}
