/*
 * Concrete WarningDialogFragment created by WarningDialogFragment.newInstance. Before the parent's
 * onCreate, it fills in the fields that onCreateDialog and the OK listener read: preferences,
 * default OK and Cancel texts, the default warning title and fonts. It keeps the root view for
 * internalFindViewById and notifies the AndroidAnnotations helper once the view exists.
 */
package com.melrodex.shots.ui.components;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.shots.android.R;

public final class InjectedWarningDialogFragment extends WarningDialogFragment
  implements org.androidannotations.api.view.HasViews
{
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  private View view;

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Swaps in this fragment's notifier for the rest of onCreate and puts the previous one back at
    // the end.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    // WarningOkClickListener and onCreateDialog use this preferences object for the more-people
    // warning flag, so it must exist before either runs.
    this.followController = new AppPreferences(getActivity());
    Resources localResources = getActivity().getResources();
    // Fallbacks that onCreateDialog uses when the arguments carry an empty or missing button text.
    this.defaultPositiveText = localResources.getString(R.string.ok);
    this.defaultNegativeText = localResources.getString(R.string.cancel);
    // Default title; onCreateDialog replaces it only when the arguments hold a non-empty title.
    this.title = localResources.getString(R.string.shots_warning);
    // The returned repository is not kept here.
    SingletonCurrentUserRepository.getInstance(getActivity());
    this.fonts = FontFactory.get(getActivity());
    // Fields are set before the parent's onCreate, so they are ready by the time the dialog is
    // built.
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    // Returns null whenever no view is stored, that is, before onCreateView or after
    // onDestroyView.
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
    // Dropped before the parent's teardown so lookups never reach a destroyed view.
    this.view = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Called after the parent so the view exists when listeners are notified.
    this.injectionHelper.notifyViewChanged(this);
  }
}
