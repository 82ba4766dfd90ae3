package com.melrodex.shots.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class TimelineFragment extends TweetShareDialogFragment implements org.androidannotations.a.c.a_2 {

    private View rootView;
    private final org.androidannotations.a.c.c injectionHelper = new org.androidannotations.a.c.c();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        org.androidannotations.a.c.c previousValue = org.androidannotations.a.c.c.a(injectionHelper);
        init_();
        super.onCreate(savedInstanceState);
        org.androidannotations.a.c.c.a(previousValue);
    }

    private void init_() {
        SingletonCurrentUserRepository.getInstance(getActivity());
        fonts = FontFactory.getInstance(getActivity());
    }

    @Override
    public final View findViewById(int id) {
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = view;
        return view;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.a(this);
    }
}
