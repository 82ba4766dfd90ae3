package com.melrodex.shots.ui.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.common.utils.FontFactory;

/**
 * Copies the argument bundle into fields and loads fonts before the base creation step.
 */
public final class InjectedMessageDialogFragment extends MessageDialogFragment
  implements org.androidannotations.a.c.a_2
{
  private final org.androidannotations.a.c.c injectionHelper = new org.androidannotations.a.c.c();
  private View view;

  @Override
  public final void a(Bundle paramBundle)
  {
    // Swaps in this helper while creating and restores the previous one at the end.
    org.androidannotations.a.c.c previousHelper = org.androidannotations.a.c.c.a(this.injectionHelper);
    Bundle localBundle = g();
    // A missing key leaves its field null, so that part of the dialog is left out.
    if (localBundle != null)
    {
      if (localBundle.containsKey("positiveButton"))
        this.positiveText = localBundle.getCharSequence("positiveButton");
      if (localBundle.containsKey("packageName"))
        this.packageName = localBundle.getString("packageName");
      if (localBundle.containsKey("negativeButton"))
        this.negativeText = localBundle.getCharSequence("negativeButton");
      if (localBundle.containsKey("title"))
        this.title = localBundle.getCharSequence("title");
      if (localBundle.containsKey("message"))
        this.message = localBundle.getCharSequence("message");
    }
    // Fonts must be set before the dialog is built, since every present text goes through them.
    this.fonts = FontFactory.get(i());
    super.a(paramBundle);
    org.androidannotations.a.c.c.a(previousHelper);
  }

  @Override
  public final View findViewById(int paramInt)
  {
    // Returns null before the view exists or after it is destroyed.
    if (this.view == null)
      return null;
    return this.view.findViewById(paramInt);
  }

  @Override
  public final View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.view = super.a(paramLayoutInflater, paramViewGroup, paramBundle);
    return this.view;
  }

  @Override
  public final void f()
  {
    // Cleared before super, so lookups return null from here on.
    this.view = null;
    super.f();
  }

  @Override
  public final void a(View paramView, Bundle paramBundle)
  {
    super.a(paramView, paramBundle);
    // The helper is called only once the base view setup is done.
    this.injectionHelper.a(this);
  }

  public static MessageDialogFragmentBuilder builder()
  {
    return new MessageDialogFragmentBuilder();
  }
}
