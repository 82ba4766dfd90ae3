/*
 * Dims the live view with a translucent overlay while forcing the host window's screen brightness
 * to full, and later restores the brightness read at construction. showOverlay and hideOverlay
 * fade the overlay between alpha 0 and 0.6, while showFull and hideFull jump straight to fully
 * opaque or hidden. Each fade cancels the one before it, so one animator at a time drives alpha.
 * HideOnEndListener sets the view to GONE after a fade-out. The context must be an Activity,
 * because the window is reached through a cast.
 */
package com.melrodex.shots.app.camera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class BrightnessDimView extends View {
	
    /**
     * Window brightness captured once, at construction, and written back whenever the overlay is
     * hidden.
     */
    private float originalBrightness;
	
	private ObjectAnimator alphaAnimator;
	    
	public BrightnessDimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        saveBrightness();
    }
	
	public BrightnessDimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        saveBrightness();
    }
	
	public BrightnessDimView(Context context) {
        super(context);
        
        saveBrightness();
    }
	
	private void saveBrightness() {
	    // The cast throws ClassCastException if the view is inflated with a context that is not an
	    // Activity.
	    originalBrightness = ((Activity)getContext()).getWindow().getAttributes().screenBrightness;
	}

	final void showOverlay(boolean immediate) {
        // Cancelling first stops a running fade-out from hiding the view after it has been shown
        // again.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        
        setWindowBrightness(1.0f);
        
        if (immediate) {
            setVisibility(View.VISIBLE);
            setAlpha(0.6f);
        } else {
            setVisibility(View.VISIBLE);
            setAlpha(0.0f);
            
            // Fades from 0 to the resting overlay alpha of 0.6 over 500 ms.
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.6f);
            alphaAnimator.setDuration(500);
            
            alphaAnimator.start();
        }
    }
    
    final void hideOverlay(boolean immediate) {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        
        setWindowBrightness(originalBrightness);
        
        if (immediate) {
            setVisibility(View.GONE);
            setAlpha(0.0f);
        } else {
            // Scales the duration by how far alpha still has to travel, so fades keep one speed:
            // at alpha 0.3 this gives 0.3 * 500 / 0.6 = 250 ms.
            final int duration = (int)(getAlpha() * 500f / 0.6f);
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f);
            alphaAnimator.setDuration(duration);
            
            // Visibility becomes GONE only after alpha has reached 0, so the fade stays visible.
            alphaAnimator.addListener(new HideOnEndListener(this));
            alphaAnimator.start();
        }
    }

    private void setWindowBrightness(float brightness) {
        Activity activity = (Activity)getContext();
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Unlike showOverlay, this sets alpha to 1 at once, with no animation.
     */
    public final void showFull() {
        setVisibility(View.VISIBLE);
        setAlpha(1f);
        setWindowBrightness(1f);
    }

    public final void hideFull() {
        setVisibility(View.GONE);
        setAlpha(0f);
        setWindowBrightness(originalBrightness);
    }
}
