/*
 * Subclass of TweetShareDialogFragment wired in the AndroidAnnotations style. onCreate installs
 * its own OnViewChangedNotifier while init_ and the superclass's onCreate run. Once the view
 * exists, onViewCreated notifies that helper so registered view listeners can run. The root view
 * from onCreateView is kept for internalFindViewById and cleared in onDestroyView.
 */
package com.melrodex.shots.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class TimelineFragment extends TweetShareDialogFragment implements org.androidannotations.api.view.HasViews {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the global notifier it replaced; restoring it after
        // super.onCreate confines this fragment's helper to its own setup.
        org.androidannotations.api.view.OnViewChangedNotifier previousValue = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        init_();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    private void init_() {
        // The returned instance is discarded; the call is made only for its effect.
        SingletonCurrentUserRepository.getInstance(getActivity());
        // fonts is a superclass field, assigned before super.onCreate runs.
        fonts = FontFactory.getInstance(getActivity());
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (this.rootView == null) ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = view;
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the reference lets the destroyed view be collected while the fragment instance
        // lives on.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view hierarchy is complete when the notified listeners look up
        // views.
        injectionHelper.notifyViewChanged(this);
    }
}
