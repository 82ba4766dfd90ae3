/*
 * Image view that draws a 5-pixel white rectangular outline along its bounds, on top of the image.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {

  private Paint borderPaint;

  public BorderImageView(Context context) {
    this(context, null);
  }

  public BorderImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(Color.WHITE);
    borderPaint.setStrokeWidth(5.0f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // This is drawn after super so it sits over the image. The stroke is centred on the edge, so
    // about half of it falls outside the canvas and is clipped.
    canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
  }
}
