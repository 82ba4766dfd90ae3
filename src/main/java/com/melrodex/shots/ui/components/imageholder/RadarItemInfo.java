package com.melrodex.shots.ui.components.imageholder;

/**
 * Bean to hold the basic values for radar item.
 */
final class RadarItemInfo {

    /**
     * Both fields start at zero until a caller assigns them.
     */
    float offset;
    int index;

    RadarItemInfo(final RadarLayout layout) {

    }

}
