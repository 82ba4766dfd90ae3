/*
 * Routes preview touches to sticker editing while the activity is in STICKERS mode. Multi-pointer
 * events go to the scale and rotation detectors. Single-pointer events are mapped to normalised
 * preview coordinates. A down hit-tests and brings the touched sticker to the top, a move beyond
 * 15 pixels drags it, and an up or cancel that counts as a tap hides the sticker controls. The
 * list's modCount is captured at each down so the rest of a gesture is ignored if stickers were
 * added or removed meanwhile.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

final class StickerTouchListener2 implements View.OnTouchListener {
    private CameraPreviewActivity activity;
    private ScaleGestureDetector scaleDetector;
    private int draggedIndex; // -1 while no sticker is dragged
    private RotationDetector rotationDetector;
    /**
     * The offset from the touch point to the grabbed sticker's screen centre, in normalised units,
     * keeps the grab point under the finger while dragging.
     */
    private float offsetX;
    private float offsetY;
    /**
     * The raw pixel position of the last single-pointer down is used for the 15-pixel drag and tap
     * thresholds.
     */
    private float downX;
    private float downY;
    /**
     * True when a down hit the sticker already on top while stickers were editable; reset at every
     * up or cancel.
     */
    private boolean touchedTopSticker;
    /**
     * Holds the list's modCount taken at the latest down or pointer-down.
     */
    private int startModCount;
    /**
     * A pointer-down always has more than one pointer, so a second finger sets this true until the
     * next first-finger down.
     */
    private boolean multiTouch;

    StickerTouchListener2(CameraPreviewActivity activity, ScaleGestureDetector scaleDetector,
                          RotationDetector rotationDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.rotationDetector = rotationDetector;
        draggedIndex = -1;
        multiTouch = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // only handle touches in sticker mode
        if (activity.previewMode2 != PreviewMode.STICKERS) {
            return false;
        }

        // With no stickers, the touch is consumed without action, which also keeps getTop below
        // from failing.
        if (activity.stickerList.items.size() == 0) {
            return true;
        }

        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN
                || motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = motionEvent.getPointerCount() > 1;
            startModCount = activity.stickerList.modCount;
        }

        // ignore gestures that started before the sticker list changed
        if (startModCount != activity.stickerList.modCount) {
            return true;
        }

        if (motionEvent.getPointerCount() > 1) {
            // A second finger ends any text edit before scaling or rotating.
            activity.commitTextEdit();
            boolean scaleHandled = scaleDetector.onTouchEvent(motionEvent);
            // The scale detector runs first into a local variable so the || short-circuit cannot
            // skip it.
            boolean handled = rotationDetector.onTouchEvent(motionEvent) || scaleHandled;
            return handled;
        } else {
            // Single-pointer events still reach the rotation detector so it sees the whole stream,
            // including the first down and the last up.
            rotationDetector.onTouchEvent(motionEvent);

            // untransformed texture coordinates
            float ux = (motionEvent.getX() - activity.previewView.getLeft()) / (float) activity.previewView.getWidth();
            // For example, a touch 300px into a 600px-wide view gives ux = 0.5.
            float uy = (motionEvent.getY() - activity.previewView.getTop()) / (float) activity.previewView.getHeight();

            if (!activity.isPortrait) {
                // In landscape only the band from 0.21875 to 0.78125 of the height responds;
                // touches outside it are returned unhandled.
                if (uy < 0.21875F || uy > 0.78125F) {
                    return false;
                }
                // Rescales the band to 0..1 over its height of 0.5625, so 0.21875 maps to 0 and
                // 0.5 stays 0.5.
                uy = (uy - 0.21875F) / 0.5625F;
            } // else, leave y as is
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Gives -1 when no sticker contains the point.
                    draggedIndex = activity.stickerList.hitTest(ux, uy, activity.modelMatrix);
                    if (activity.stickersEditable) {
                        // touching the topmost sticker keeps it selected, touching any other one
                        // commits the text edit
                        if (draggedIndex == activity.stickerList.items.size() - 1) {
                            touchedTopSticker = true;
                        } else {
                            activity.commitTextEdit();
                        }
                    }
                    // reorder
                    if (draggedIndex >= 0) {
                        // The sticker is fetched before moveToTop because its index changes
                        // afterwards.
                        PlacedSticker moveSticker = activity.stickerList.get(draggedIndex);
                        // set view
                        activity.getStickerView().setFrame(draggedIndex);
                        // move to top
                        activity.stickerList.moveToTop(draggedIndex);
                        // After the move the sticker is last, e.g. with 3 stickers a hit at index
                        // 0 becomes index 2.
                        draggedIndex = activity.stickerList.items.size() - 1;
                        // save point
                        offsetX = ux - moveSticker.getScreenCenterX(activity.viewMatrix);
                        offsetY = uy - moveSticker.getScreenCenterY(activity.viewMatrix);
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        // show tools
                        activity.showStickerControls();
                    } else {
                        draggedIndex = -1;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Dragging starts only after the finger moves more than 15px on either axis
                    // from the down, so a tap's jitter does not move the sticker. Once a second
                    // finger has joined, dragging stays off until the next down.
                    if (draggedIndex != -1
                            && !multiTouch
                            && (Math.abs(motionEvent.getX() - downX) > 15.0f
                            || Math.abs(motionEvent.getY() - downY) > 15.0f)) {
                        activity.commitTextEdit();
                        PlacedSticker dragSticker = activity.stickerList.getTop();
                        // Subtracting the saved offset keeps the sticker's centre at the same
                        // distance from the finger as at the down.
                        dragSticker.moveTo(ux - offsetX, uy - offsetY, activity.modelMatrix, activity.viewMatrix);
                        activity.getStickerView().setCenter(dragSticker.getAnchoredRect().left,
                                dragSticker.getAnchoredRect().top);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Controls hide only for a single-finger gesture that hit no sticker, or that
                    // was a tap under 15px on both axes on the already-selected top sticker. In
                    // landscape, touching the top sticker never hides them. A drag of a non-top
                    // sticker leaves them shown.
                    if (!multiTouch
                            && (draggedIndex == -1 || touchedTopSticker
                            && Math.abs(motionEvent.getX() - downX) < 15.0f
                            && Math.abs(motionEvent.getY() - downY) < 15.0f)
                            && (!touchedTopSticker || activity.isPortrait)) {
                        activity.hideStickerControls();
                        draggedIndex = -1;
                    }
                    // Cleared at every up or cancel so the next gesture starts without a stale
                    // selection.
                    touchedTopSticker = false;
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    }
}
