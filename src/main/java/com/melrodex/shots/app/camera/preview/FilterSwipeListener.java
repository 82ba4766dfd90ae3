package com.melrodex.shots.app.camera.preview;

import android.view.MotionEvent;

import com.melrodex.shots.app.camera.SnapGestureTouchListener;
import com.melrodex.shots.opengl.FilterResources;

/**
 * A swipe across the shot moves through the filters, one page each: while it runs the shot shows
 * the two filters split at the finger, and the page it settles on names its filter.
 */
final class FilterSwipeListener extends SnapGestureTouchListener {

    private final CameraPreviewActivity activity;

    FilterSwipeListener(CameraPreviewActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        activity.editor.setFilterParam(position, offset);
        activity.shotsVideoPlayer.setRendererParam(position, offset);
    }

    @Override
    public void onPageSelected(int position) {
        activity.lastUsedFilter = FilterResources.wrapIndex(position);
        activity.shotsFilterName.setText(FilterResources.getFilterName(position));
    }

    @Override
    public void onSingleTap(MotionEvent ev) {
    }
}
