/*
 * Holds one country row's child views; CountryAdapter stores it in the row's tag.
 */
package com.melrodex.shots.signup;

import android.view.View;
import android.widget.TextView;

final class CountryViewHolder {
	TextView nameView;
	TextView codeView;
	View popularDividerView;
	View dividerView;
}
