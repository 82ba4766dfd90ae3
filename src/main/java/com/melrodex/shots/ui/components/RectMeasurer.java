/*
 * Declares one callback that takes an outer width and a rectangle and returns an int.
 */
package com.melrodex.shots.ui.components;

import android.graphics.RectF;

interface RectMeasurer {
    int measureRect(int externalWidth, RectF rect);
}
