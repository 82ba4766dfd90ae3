/*
 * Caches an option row's label so recycled rows skip lookup.
 */
package com.melrodex.shots.ui.components;

import android.widget.TextView;

final class OptionViewHolder {
    TextView label;
}
