/*
 * Fluent builder that collects a text resource, a flag, a call filter and a colour, then hands
 * them to WarningDialogFragment.showWarningWithTexts. An unset titleRes or color stays 0, which
 * show and the fragment treat as empty text and the default blue.
 */
package com.melrodex.shots.ui.components;

import android.app.Activity;

public final class WarningDialogBuilder
{
  private int titleRes;
  private boolean negativeEnabled;
  private int color;
  private Activity activity;
  private String callFilter;

  public WarningDialogBuilder(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public final WarningDialogBuilder withTitle(int paramInt)
  {
    this.titleRes = paramInt;
    return this;
  }

  public final WarningDialogBuilder withNegativeButton(boolean paramBoolean)
  {
    this.negativeEnabled = paramBoolean;
    return this;
  }

  public final WarningDialogBuilder withCallFilter(String paramString)
  {
    this.callFilter = paramString;
    return this;
  }

  public final WarningDialogBuilder withColor(int paramInt)
  {
    this.color = paramInt;
    return this;
  }

  public final void show()
  {
    // A titleRes of 0 yields an empty string instead of a resource lookup.
    String str2 = this.titleRes == 0 ? "" : this.activity.getResources().getString(this.titleRes);
    // The resolved text goes in as the message and the title is empty, so the default warning
    // title stays. negativeEnabled fills the finish-activity flag, the cancel button stays hidden,
    // and the empty button texts fall back to the defaults.
    WarningDialogFragment.showWarningWithTexts(this.activity, "", str2, this.negativeEnabled, this.callFilter, "", "", false, this.color);
  }
}
