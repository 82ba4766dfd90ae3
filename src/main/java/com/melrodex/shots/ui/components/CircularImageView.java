/*
 * Image view that draws its bitmap scaled into a square inset from the edges and strokes a colored
 * ring around it. onMeasure derives the ring and border widths from the measured width and stores
 * contentWidth. onDraw uses contentWidth to place the ring's center and radius, while the padding
 * comes from a dimension resource read once at construction. Touches dim the view to half opacity
 * until release.
 */
package com.melrodex.shots.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.shots.android.R;

public class CircularImageView extends ImageView 
{    
    private Paint fillPaint, backgroundPaint, borderPaint;
    /**
     * borderWidth and colorBorderWidth start from dimension resources but are recomputed on every
     * measure; contentWidth and contentHeight stay 0 until the first measure.
     */
    private int borderWidth, colorBorderWidth, contentWidth, contentHeight, borderPadding;
    private boolean touchFeedback = true;

    public CircularImageView(Context context) 
    {
        super(context);
        initialize();
    }

    public CircularImageView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        initialize();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize()
    {
    	borderWidth = getResources().getDimensionPixelSize(R.dimen.border_width);
    	colorBorderWidth = getResources().getDimensionPixelSize(R.dimen.color_border_width);
    	borderPadding = getResources().getDimensionPixelSize(R.dimen.borders_padding);
    	
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setAntiAlias(true);
        
        borderPaint = new Paint();
        setBorderColor(getResources().getColor(R.color.shots_blue));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width comes from the resource value here and is not updated when onMeasure
        // recomputes colorBorderWidth.
        borderPaint.setStrokeWidth(colorBorderWidth);
    }
    
    public final void setBorderColor(int color)
    {
        if (borderPaint != null) {
            borderPaint.setColor(color);
        }
        
        this.invalidate();
    }

    @Override 
    @SuppressLint("DrawAllocation") 
    public void onDraw(Canvas canvas) 
    {
        // Any drawable that is not a BitmapDrawable makes this cast throw.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        
        if (drawable == null) {
            return;
        }

        Bitmap imageBitmap = drawable.getBitmap();
        if (imageBitmap != null) {
           
    		final int width = canvas.getWidth() - ((borderWidth + colorBorderWidth + borderPadding) * 2);
    		// Height is taken from the canvas width too, so the bitmap is always scaled to a
    		// square whatever its aspect ratio.
    		final int height = canvas.getWidth() - ((borderWidth + colorBorderWidth + borderPadding) * 2);
    		
    		int oWidth = imageBitmap.getWidth();
            int oHeight = imageBitmap.getHeight();
            
            Matrix matrix = new Matrix();
			matrix.postScale((float) width / oWidth, (float) height / oHeight);
           
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, oWidth, oHeight, matrix, false);

           
            float filledWidth = contentWidth;
            float ratioWidth = filledWidth / 2f;
            
            canvas.drawBitmap(imageBitmap, (borderWidth + colorBorderWidth + borderPadding), (borderWidth + colorBorderWidth + borderPadding), null);
            // With a 450 px width, contentWidth is 406, so the center is 203 + 12 + 10 = 225, the
            // middle of the view, and the ring radius is 225 minus borderPadding.
            canvas.drawCircle((ratioWidth + borderWidth) + colorBorderWidth, (ratioWidth + borderWidth) + colorBorderWidth, (ratioWidth + borderWidth + colorBorderWidth) - borderPadding, borderPaint);
            // The inner circle uses a transparent paint, so the pixels it covers stay unchanged.
            canvas.drawCircle((ratioWidth + borderWidth) + colorBorderWidth, (ratioWidth + borderWidth) + colorBorderWidth, (ratioWidth + borderWidth) - borderPadding, backgroundPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A non-exact spec reuses the last computed content size, which is 0 before any measure.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = contentWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            height = contentHeight;
        }

        // Example: an exact width of 450 gives colorBorderWidth 10, borderWidth 12 (12.5
        // truncated) and contentWidth 450 - 44 = 406; the shift by one doubles the combined
        // border.
        colorBorderWidth = (width / 45);
        borderWidth = (int)(1.25 * colorBorderWidth);
        contentWidth = width - ((borderWidth + colorBorderWidth) << 1);
        contentHeight = height - ((borderWidth + colorBorderWidth) << 1);

        setMeasuredDimension(width, height);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
    	if (touchFeedback) {
	        switch (event.getAction()) 
	        {
	        case MotionEvent.ACTION_DOWN: {
	        	this.setAlpha(0.5f);
	            break;
	        }
	        case MotionEvent.ACTION_UP: 
	        case MotionEvent.ACTION_CANCEL: {
	        	this.setAlpha(1f);
	            break;
	        }
	        }
    	}

        super.onTouchEvent(event);
        // Returning true whatever the superclass returns keeps the gesture here, so UP and CANCEL
        // arrive to restore full opacity.
        return true;
    }
}
