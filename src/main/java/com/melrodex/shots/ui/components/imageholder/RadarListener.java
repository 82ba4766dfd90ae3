package com.melrodex.shots.ui.components.imageholder;

/**
 * Radar listener that is invoked whenever the radar becomes totally empty
 * after a fade out animation is over.
 */
public interface RadarListener {

    /**
     * Called onAnimationEnd when the last item has been removed after its fade out.
     */
    public void onEmpty();

    public void onReset();
}
