/*
 * Image view that bounces up and down in an endless loop and draws three white strokes as a tail
 * beside one side of its image. The tail's length is the tailVisiblePart property, from 0 to 1;
 * its setter rebuilds the path and invalidates, and onDraw strokes that path over the image. A
 * tail change either applies at once or runs through one ObjectAnimator that drives the same
 * property, so each new tail request cancels the running one. The bounce is a separate
 * TranslateAnimation, started and stopped through its repeat count.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.shots.android.R;

public class GeotagAnimationImageView extends ImageView
{
  private float density;
  TranslateAnimation mAnimation;
  private ObjectAnimator mAnimator;
  private Path mPath;
  private Paint mPaint = new Paint();
  private int mTailSide = TailSide.RIGHT;
  private float strokeWidth;
  private float tailLength;
  private float tailMargin;
  private float tailVisiblePart;

  public GeotagAnimationImageView(Context context)
  {
    super(context);
    init();
  }

  public GeotagAnimationImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public GeotagAnimationImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    this.density = getContext().getResources().getDisplayMetrics().density;
    this.mPaint.setStyle(Paint.Style.STROKE);
    this.mPaint.setColor(-1);
    this.strokeWidth = (1.0F * this.density);
    this.mPaint.setStrokeWidth(this.strokeWidth);
    // Swings 4 dp up and 4 dp down around its place once per 600 ms (a one-cycle sine), restarting
    // without end.
    this.mAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -4.0F * this.density);
    this.mAnimation.setDuration(600L);
    this.mAnimation.setInterpolator(new CycleInterpolator(1.0F));
    this.mAnimation.setRepeatCount(-1);
    this.mAnimation.setRepeatMode(1);
    this.tailLength = getResources().getDimension(R.dimen.camera_preview_geotag_tail_length);
    this.tailMargin = getResources().getDimension(R.dimen.camera_preview_geotag_tail_margin);
    // Both side paddings equal tail length plus margin, rounded to whole pixels, so the tail is
    // drawn in that strip beside the image.
    int padding = (int)(0.5D + (this.tailLength + this.tailMargin));
    setPadding(padding, 0, padding, 0);
    // With a single target value, each run starts from the current getTailVisiblePart result and
    // calls setTailVisiblePart on every frame.
    this.mAnimator = ObjectAnimator.ofFloat(this, "tailVisiblePart", new float[] { 1.0F });
    this.mAnimator.setRepeatCount(0);
  }

  public void startBouncing()
  {
    // Restores the endless repeat that stopBouncing sets to zero.
    this.mAnimation.setRepeatCount(-1);
    startAnimation(this.mAnimation);
  }

  public void stopBouncingForce()
  {
    // Clearing the listener first means an action queued by stopBouncing is not run.
    this.mAnimation.setAnimationListener(null);
    this.mAnimation.cancel();
  }

  public void stopBouncing(Runnable runnable)
  {
    // With a repeat count of zero, the running cycle ends instead of starting again.
    this.mAnimation.setRepeatCount(0);
    if (runnable != null)
    {
      // let a running bounce finish its cycle before running the action
      if (this.mAnimation.hasStarted() && !this.mAnimation.hasEnded())
        this.mAnimation.setAnimationListener(new OneShotAnimationListener(this, runnable));
      else
        runnable.run();
    }
  }

  public void showLeftTail()
  {
    showLeftTailWithDuration(0L);
  }

  public void showRightRail()
  {
    showRightTailWithDuration(0L);
  }

  public void showLeftTailWithDuration(long duration)
  {
    this.mTailSide = TailSide.LEFT;
    animateTail(duration, 1.0F);
  }

  public void showRightTailWithDuration(long duration)
  {
    this.mTailSide = TailSide.RIGHT;
    animateTail(duration, 1.0F);
  }

  public void showAndHideRightTailWithDuration(long duration)
  {
    this.mTailSide = TailSide.RIGHT;
    this.mAnimator.cancel();
    setTailVisiblePart(0.0F);
    // Starts from zero. For a positive duration, it grows to 1 and reverses back once, each half
    // taking duration/2; for example, 800 ms gives 400 ms out and 400 ms back. With zero or less,
    // the tail stays hidden.
    if (0L < duration)
    {
      this.mAnimator.setRepeatCount(1);
      this.mAnimator.setRepeatMode(2);
      this.mAnimator.setFloatValues(new float[] { 1.0F });
      this.mAnimator.setDuration(duration / 2L);
      this.mAnimator.start();
    }
  }

  public void hideTail()
  {
    hideTailWithDuration(0L);
  }

  public void hideTailWithDuration(long duration)
  {
    animateTail(duration, 0.0F);
  }

  private void animateTail(long duration, float visiblePart)
  {
    this.mAnimator.cancel();
    if (0L < duration)
    {
      // Resets the repeat count, which showAndHideRightTailWithDuration may have left at 1.
      this.mAnimator.setRepeatCount(0);
      this.mAnimator.setFloatValues(new float[] { visiblePart });
      this.mAnimator.setDuration(duration);
      this.mAnimator.start();
    }
    else
    {
      setTailVisiblePart(visiblePart);
    }
  }

  public void setTailVisiblePart(float visiblePart)
  {
    this.tailVisiblePart = visiblePart;
    Path path = new Path();
    float offset = this.tailLength + this.tailMargin;
    // Example with tailLength 20, tailMargin 10, width 200 and visiblePart 1: the left tail runs
    // from x 20 to 0 and the right tail from 180 to 200. At visiblePart 0, the strokes shrink to a
    // point at 30 or 170, the inner edge of the padding.
    float tailDelta = -this.tailLength * visiblePart;
    float startX;
    if (this.mTailSide == TailSide.LEFT)
    {
      startX = offset - this.tailMargin * visiblePart;
    }
    else
    {
      startX = getWidth() - offset + this.tailMargin * visiblePart;
      tailDelta = -tailDelta;
    }
    float topY = this.strokeWidth + 5.0F * this.density;
    float height = getHeight();
    // three horizontal strokes: top, middle (two thirds long) and bottom
    path.moveTo(startX, topY);
    path.lineTo(startX + tailDelta, topY);
    path.moveTo(startX, height / 2.0F);
    path.lineTo(tailDelta * 2.0F / 3.0F + startX, height / 2.0F);
    path.moveTo(startX, height - topY);
    path.lineTo(tailDelta + startX, height - topY);
    this.mPath = path;
    invalidate();
  }

  public float getTailVisiblePart()
  {
    return this.tailVisiblePart;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.mPath != null)
      canvas.drawPath(this.mPath, this.mPaint);
  }
}
