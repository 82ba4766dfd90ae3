/*
 * A ListView with a header row that the user drags down to start a refresh. The int state drives
 * it: 1 means a release collapses the header, 2 is entered once the drag brings the header offset
 * to 0, and 3 is the refresh in progress. onTouchEvent turns finger movement into a top margin on
 * the header through setHeaderOffset. On release it either moves to state 3 and animates, or
 * collapses the header. Entering state 3 calls a() on the refresh listener, or falls straight back
 * to 1 when none is set.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.support.v4.nomaterial.j;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melrodex.shots.timeline.UpdateAnimationImageView;
import com.shots.android.R;

import java.text.SimpleDateFormat;

public class PullToRefreshListView extends ListView {

  /**
   * Downward drags are divided by this, so the header moves slower than the finger; upward drags
   * are not.
   */
  private static final float PULL_RESISTANCE = 1.7f;

  /**
   * Pixels the finger must travel from touch start before a move changes the header.
   */
  private static final float PULL_THRESHOLD = 5;

  static int scrollThreshold;

  private UpdateAnimationImageView animationIcon;

  OnItemClickListener itemClickListener;
  OnItemLongClickListener itemLongClickListener;

  boolean scrollHandled;
  FrameLayout headerContainer;
  RelativeLayout headerLayout;

  private int headerOffset;

  int state;

  private RotateAnimation flipUpAnimation;

  private RotateAnimation flipDownAnimation;

  private float touchStartY;

  boolean collapsePending;
  boolean scrollBarWasEnabled;
  boolean refreshEnabled;

  private j refreshListener;

  private boolean touchActive;

  private float lastTouchY;

  public PullToRefreshListView(final Context context) {
    super(context);
    new SimpleDateFormat("dd/MM HH:mm");
    touchStartY = -1;
    touchActive = false;

    initHeader();
  }

  public PullToRefreshListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    new SimpleDateFormat("dd/MM HH:mm");
    touchStartY = -1;
    touchActive = false;
    initHeader();
  }

  public PullToRefreshListView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    new SimpleDateFormat("dd/MM HH:mm");
    touchStartY = -1;
    touchActive = false;
    initHeader();
  }

  @Override
  public void setOnItemClickListener(final OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
    this.itemLongClickListener = listener;
  }

  public final void setRefreshListener(final j listener) {
    this.refreshListener = listener;
  }

  /**
   * Assigns state 3 directly instead of through setState, so the listener is not called again; the
   * header is shown fully at offset 0.
   */
  public final void completeRefresh() {
    state = 3;
    scrollTo(0, 0);
    animationIcon.startLoading();
    setHeaderOffset(0);
  }

  public final void cancelRefresh() {
    state = 1;
    collapseHeader();
    System.currentTimeMillis();
  }

  /**
   * Caller-supplied item listeners go into fields, and the superclass receives ItemClickForwarder
   * and ItemLongClickForwarder objects built with this view.
   */
  private void initHeader() {
    setOverScrollMode(OVER_SCROLL_NEVER);

    headerContainer = (FrameLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.l_ptr_header, null);
    headerLayout = (RelativeLayout) headerContainer.findViewById(R.id.ptr_id_header);

    animationIcon = (UpdateAnimationImageView) headerLayout.findViewById(R.id.animation_icon);
    animationIcon.setColor(getResources().getColor(R.color.light_gray_progress));

    flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    flipUpAnimation.setInterpolator(new LinearInterpolator());
    flipUpAnimation.setDuration(250);
    flipUpAnimation.setFillAfter(true);

    flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    flipDownAnimation.setInterpolator(new LinearInterpolator());
    flipDownAnimation.setDuration(250);
    flipDownAnimation.setFillAfter(true);

    addHeaderView(headerContainer, null, false);
    setState(1);

    scrollBarWasEnabled = isVerticalScrollBarEnabled();

    headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this, (byte) 0));
    super.setOnItemClickListener(new ItemClickForwarder(this, (byte) 0));
    super.setOnItemLongClickListener(new ItemLongClickForwarder(this, (byte) 0));
  }

  /**
   * A negative offset becomes a negative top margin that pushes the header up out of sight; 0
   * shows it fully.
   */
  private void setHeaderOffset(final int offset) {
    this.headerOffset = offset;
    final MarginLayoutParams params = (MarginLayoutParams) headerLayout.getLayoutParams();
    params.setMargins(0, Math.round(offset), 0, 0);
    headerLayout.setLayoutParams(params);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    // While refreshing, or while a view animation is still running, every touch is consumed here.
    // This only happens when refreshEnabled is set.
    if (refreshEnabled && (state == 3 || (getAnimation() != null && !getAnimation().hasEnded()))) {
      return true;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        recordTouchStart(event);
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:

        // lastTouchY of -1 means the touch started while the list was not at its top item, so the
        // release does nothing to the header.
        if (lastTouchY != -1 && (state == 2 || getFirstVisiblePosition() == 0)) {
          // Releasing past the threshold starts a refresh, otherwise the header is hidden again
          switch (state) {
            case 2:
              setState(3);
              animateHeaderIn();
              break;
            case 1:
              collapseHeader();
              break;
            default:
              break;
          }
        }
        touchStartY = -1;
        touchActive = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (!touchActive) {
          recordTouchStart(event);
          break;
        }

        if (getFirstVisiblePosition() == 0 && Math.abs(touchStartY - event.getY()) > PULL_THRESHOLD) {
          final float y = event.getY();
          final float dY = y - lastTouchY;

          // Example: headerOffset -100 and a 17 px downward move gives 17 / 1.7 = 10, so -90. The
          // same move upward gives -117, which the next line then limits to minus the header
          // height.
          int newOffset = Math.round((dY > 0 ? dY / PULL_RESISTANCE : dY) + headerOffset);
          newOffset = Math.max(newOffset, -headerLayout.getHeight());

          lastTouchY = y;

          // Example: y = 1234 gives 123.4 % 100 = 23.4, then 0.234.
          animationIcon.setProgress(lastTouchY / 10 % 100 / 100);
          // Do not reset the offset if already refreshing
          final int finalOffset = Math.min(0, newOffset);
          if (finalOffset != headerOffset && state != 3) {
            setHeaderOffset(finalOffset);

            // Show release notice
            if (state == 1 && headerOffset == 0) {
              setState(2);
            } else if (state == 2 && headerOffset < 0) {
              setState(1);
            }
          }
        }
        break;
    }

    // Otherwise propagate
    return super.onTouchEvent(event);
  }

  private void recordTouchStart(final MotionEvent event) {
    touchActive = true;
    if (getFirstVisiblePosition() == 0) {
      lastTouchY = event.getY();
    } else {
      lastTouchY = -1;
    }

    touchStartY = event.getY();
  }

  private void animateHeaderIn() {
    // In state 3 the target is 0. Otherwise it is the distance that slides the header out: with
    // height 120, top 0 and no padding, that is -120.
    final int toY = state == 3 ? 0 : -headerContainer.getHeight() - headerContainer.getTop() + getPaddingTop();
    final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toY);

    translateAnimation.setDuration(700);
    translateAnimation.setFillEnabled(true);
    // Fill after is off, so the translation is dropped when the animation ends; the listener
    // receives toY.
    translateAnimation.setFillAfter(false);
    translateAnimation.setFillBefore(true);
    translateAnimation.setInterpolator(new OvershootInterpolator(1.4f));
    translateAnimation.setAnimationListener(new HeaderAnimationListener(this, toY));

    startAnimation(translateAnimation);
  }

  /**
   * If the list has scrolled past the header, the header is hidden at once by margin. If an
   * animation is running, collapsePending is set instead of starting a second one.
   */
  final void collapseHeader() {
    if (getFirstVisiblePosition() > 0) {
      setHeaderOffset(-headerLayout.getHeight());
      setState(1);

    } else if (getAnimation() != null && !getAnimation().hasEnded()) {
      collapsePending = true;
    } else {
      animateHeaderIn();
    }
  }

  final void setState(final int state) {
    this.state = state;

    switch (state) {
      case 1:
        animationIcon.stopLoading();
        break;
      case 2:
        animationIcon.stopLoading();
        break;
      case 3:
        animationIcon.startLoading();
        System.currentTimeMillis();

        // Without a listener, the refresh ends as soon as it starts, going back to state 1.
        if (refreshListener == null) {
          setState(1);
        } else {
          refreshListener.a();
        }
        break;
      default:
        break;
    }

  }

  @Override
  protected void onScrollChanged(final int l, final int t, final int oldL, final int oldT) {
    super.onScrollChanged(l, t, oldL, oldT);
    // Acts only while scrollHandled is false. If the static scrollThreshold is positive and no
    // refresh is running, the header is pushed up by that amount.
    if (!scrollHandled) {
      if (scrollThreshold > 0 && state != 3) {
        setHeaderOffset(-scrollThreshold);
      }
      scrollHandled = true;
    }
  }

}
