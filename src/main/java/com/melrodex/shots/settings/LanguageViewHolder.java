/*
 * Caches one language row's label, arrow and three divider views so recycled rows skip the view
 * lookups.
 */
package com.melrodex.shots.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class LanguageViewHolder {
    TextView label;
    ImageView arrow;
    View divider;
    View topDivider;
    View bottomDivider;
}
