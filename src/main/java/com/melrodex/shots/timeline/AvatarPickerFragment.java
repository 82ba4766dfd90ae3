/*
 * Shows the photo-source dialog used to pick a profile picture. onCreate fills the dialog's labels
 * from string resources and reads the optional image path from the arguments, then hands off to
 * PhotoSourceDialog. The view returned by the parent's onCreateView is kept in contentView so
 * internalFindViewById can search it, and onViewCreated then tells the notifier's listeners that
 * views are ready. onDestroyView clears contentView, so lookups between destroy and the next
 * create return null. Instances come from builder(), whose imagePath value arrives here under the
 * key "avatarPath".
 */
package com.melrodex.shots.timeline;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvatarPickerFragment extends PhotoSourceDialog implements HasViews {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is active while its fields are set up; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // All four labels are read from resources before super.onCreate is called, so they are
        // already assigned when the parent's onCreate runs.
        final Resources res = getActivity().getResources();
        galleryLabel = res.getString(R.string.choose_from_library);
        titleKey = res.getString(R.string.set_a_profile_picture);
        cameraLabel = res.getString(R.string.take_photo);
        thirdLabel = res.getString(R.string.cancel);

        Bundle arguments = getArguments();
        // With no arguments or no "avatarPath" key, photoPath keeps whatever value it already
        // had.
        if (arguments != null && arguments.containsKey("avatarPath")) {
            photoPath = arguments.getString("avatarPath");
        }

        resolver = FontFactory.getInstance(getActivity());
        SingletonCurrentUserRepository.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view has been created yet or it has already
        // been destroyed.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static AvatarPickerFragmentBuilder builder() {
        return new AvatarPickerFragmentBuilder();
    }
}
