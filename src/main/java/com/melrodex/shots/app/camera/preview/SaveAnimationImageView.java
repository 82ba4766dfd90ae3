/*
 * Image view that strokes a white, rounded, anti-aliased rectangle outline over its image. Setting
 * progress or angleProgress rebuilds the path: angleProgress widens the corner radius, and
 * progress limits how much of the outline is drawn through a dash effect. onDraw then strokes the
 * stored path.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SaveAnimationImageView extends ImageView
{
  private float angleProgress;
  private float baseCornerRadius;
  private float cornerRadius;
  private float density;
  private Path mPath;
  private Paint mPaint = new Paint();
  private float progress;
  private float strokeWidth;

  public SaveAnimationImageView(Context context)
  {
    super(context);
    init();
  }

  public SaveAnimationImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  public SaveAnimationImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  private void init()
  {
    this.mPaint.setStyle(Paint.Style.STROKE);
    this.mPaint.setColor(-1);
    this.mPaint.setStrokeJoin(Paint.Join.ROUND);
    this.mPaint.setStrokeCap(Paint.Cap.ROUND);
    this.mPaint.setAntiAlias(true);
    this.density = getContext().getResources().getDisplayMetrics().density;
    // The stroke is 2 dp, and the rectangle is inset by that width on every side.
    this.strokeWidth = (2.0F * this.density);
    this.mPaint.setStrokeWidth(this.strokeWidth);
    this.baseCornerRadius = (30.0F * this.density);
    this.cornerRadius = this.baseCornerRadius;
  }

  public void setProgress(float progress)
  {
    this.progress = progress;
    updatePath();
  }

  public float getProgress()
  {
    return this.progress;
  }

  public void setAngleProgress(float angleProgress)
  {
    this.angleProgress = angleProgress;
    updatePath();
  }

  public float getAngleProgress()
  {
    return this.angleProgress;
  }

  private void updatePath()
  {
    // The radius grows from 30 dp by half the width times angleProgress; for example, density 2,
    // width 200 and angleProgress 1 give 60 + 100 = 160 px.
    this.cornerRadius = (float)(this.baseCornerRadius + getWidth() / 2.0D * this.angleProgress);
    Path roundRectPath = new Path();
    // Uses the current view size, so a call before layout builds the path from zero width and
    // height.
    float width = getWidth();
    float height = getHeight();
    roundRectPath.moveTo(0.0F, 0.0F);
    roundRectPath.addRoundRect(new RectF(this.strokeWidth, this.strokeWidth, width - this.strokeWidth, height - this.strokeWidth), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    this.mPath = roundRectPath;
    DashPathEffect effect = null;
    if (this.progress < 100.0F)
    {
      // a dash as long as the whole outline, shifted so only the progress part is drawn
      Path measuredPath = this.mPath;
      boolean forceClosed = false;
      float length = new PathMeasure(measuredPath, forceClosed).getLength();
      float visibleLength = length * this.progress;
      float[] intervals = new float[2];
      intervals[0] = length;
      intervals[1] = length;
      // The pattern is on for length and off for length, starting at phase length − visibleLength.
      // With length 400 and visibleLength 100, only the first 100 px are drawn. At progress 100 or
      // more, no effect is set and the whole outline shows.
      effect = new DashPathEffect(intervals, length - visibleLength);
    }
    this.mPaint.setPathEffect(effect);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.mPath != null)
      canvas.drawPath(this.mPath, this.mPaint);
  }
}
