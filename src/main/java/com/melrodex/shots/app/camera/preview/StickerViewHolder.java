/*
 * Looks up the four child views of one sticker tile once, so binding does not search the layout
 * again. It also offers small helpers for the state badge and the icon's dimming.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.shots.android.R;

public final class StickerViewHolder {

	ImageView iconView;
	ProgressBar progressBar;
	ProgressBar infinityProgressBar;
	ImageView stateIndicator;

	StickerViewHolder(FrameLayout layout) {
		// findViewById returns null when an id is missing from the layout, so the tile layout must
		// contain all four ids.
		iconView = (ImageView) layout.findViewById(R.id.icon);
		progressBar = (ProgressBar) layout.findViewById(R.id.progress);
		infinityProgressBar = (ProgressBar) layout.findViewById(R.id.infinity_progress);
		stateIndicator = (ImageView) layout.findViewById(R.id.state_indicator);
	}

	public final void hideStateIndicator() {
		stateIndicator.setVisibility(View.GONE);
	}

	public final void setIconDimmed(boolean dimmed) {
		// Dimmed icons use alpha 0.3 and normal icons use 1.0.
		iconView.setAlpha(dimmed ? 0.3f : 1.0f);
	}
}
