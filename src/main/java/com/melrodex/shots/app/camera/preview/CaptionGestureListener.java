/*
 * Routes gestures on the camera preview to the activity according to its preview mode. In mode 1 a
 * single tap becomes tap action 1 or 2 depending on where it lands; in mode 2 it toggles video; in
 * other modes the raw event is passed on. Page scrolls set the zoom level. A page selection either
 * shows the chosen filter's name with the given animation and remembers the filter, or sets
 * location mode 0 and shows one of two location dialogs.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.MotionEvent;

import com.melrodex.shots.app.camera.SnapGestureTouchListener;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.opengl.FilterResources;

final class CaptionGestureListener extends SnapGestureTouchListener {

   private CameraPreviewActivity activity;
   private AnimatorSet animatorSet;

   CaptionGestureListener(CameraPreviewActivity activity, Context context, AnimatorSet animatorSet) {
      super(context);
      this.activity = activity;
      this.animatorSet = animatorSet;
   }

   @Override
   public final void onSingleTap(MotionEvent e) {
      if (activity.previewMode == 1) {
         DeviceUtils.getInstance(activity);
         int screenHeight = (int) DeviceUtils.getScreenHeight();
         // A tap in the first part of the screen, as seen in the current orientation, gives action 1; elsewhere action 2
         int action = 2;
         switch (activity.deviceOrientation) {
            case 0:
               // In portrait on a 1920-pixel-high screen the limit is 1920 * 4 / 6 = 1280, so a
               // tap at y = 1000 gives action 1.
               if (e.getY() <= screenHeight * 4 / 6) action = 1;
               break;
            case 90:
               // In landscape the x coordinate is compared with half the screen height, which is
               // 960 on that screen. Orientation 270 counts the opposite half.
               if (e.getX() <= screenHeight / 2) action = 1;
               break;
            case 270:
               if (e.getX() >= screenHeight / 2) action = 1;
               break;
            default:
               action = 1;
               break;
         }
         activity.handleTapAction(action);
      } else if (activity.previewMode == 2) {
         activity.toggleVideo();
      } else {
         activity.handleTouchEvent(e);
      }
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset) {
      activity.setZoomLevel(position, positionOffset);
   }

   @Override
   public final void onPageSelected(int position) {
      if (activity.previewRunning && FilterResources.USE_GL_FILTERS) {
         boolean filtersEnabled = activity.filtersEnabled;
         if (filtersEnabled && activity.filterReady) {
            activity.shotsFilterName.setText(FilterResources.getFilterPath(position));
            animatorSet.start();
            activity.lastUsedFilter = FilterResources.wrapIndex(position);
         } else {
            // When filters cannot be used, location mode goes to 0. The dialog shown depends on
            // whether filtersEnabled or filterReady is the false one.
            activity.updateLocationMode(0);
            if (!filtersEnabled) {
               activity.showLocationRationaleDialog();
            } else {
               activity.showLocationPermissionDialog();
            }
         }
      }
   }
}
