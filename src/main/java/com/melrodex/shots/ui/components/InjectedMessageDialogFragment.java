/*
 * Concrete MessageDialogFragment produced by MessageDialogFragmentBuilder. onCreate copies the
 * title, message, button texts and package name from the fragment arguments into the parent's
 * fields and loads fonts, all before the parent's onCreate. The parent's onCreateDialog then finds
 * them set. The class also keeps the root view for internalFindViewById and tells the
 * AndroidAnnotations notifier when the view exists.
 */
package com.melrodex.shots.ui.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.common.utils.FontFactory;

public final class InjectedMessageDialogFragment extends MessageDialogFragment
  implements org.androidannotations.api.view.HasViews
{
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  private View view;

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Makes this fragment's notifier the current one for the rest of onCreate and restores the
    // previous one at the end, so registrations made meanwhile go to this fragment.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      // Keys must match those written by MessageDialogFragmentBuilder; a missing key leaves the
      // field null, and onCreateDialog then leaves out that title, message or button.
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
    // Needed before the dialog is built, because onCreateDialog calls fonts.applyFont on every
    // non-null text.
    this.fonts = FontFactory.get(getActivity());
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    // Before onCreateView or after onDestroyView there is no stored view, so every lookup returns
    // null.
    if (this.view == null)
      return null;
    return (T) this.view.findViewById(paramInt);
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.view = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return this.view;
  }

  @Override
  public final void onDestroyView()
  {
    // Cleared before the parent tears down so that lookups cannot reach a destroyed view.
    this.view = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Runs after the parent so the view is already in place when listeners are notified.
    this.injectionHelper.notifyViewChanged(this);
  }

  /**
   * Entry point for creating the dialog; the builder's build returns an instance of this class.
   */
  public static MessageDialogFragmentBuilder builder()
  {
    return new MessageDialogFragmentBuilder();
  }
}
