/*
 * Adapter for the pages of a sticker pack. Each tile shows only the page thumbnail, loaded with
 * Picasso without a fade, and both progress bars are hidden.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.opengl.render2.Page;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class StickerPackAdapter extends StickerAdapter<Page> {

	public StickerPackAdapter(Context context, List<Page> pages) {
		super(context.getApplicationContext(), pages);
	}

	@Override
	public final void bindStickerViewHolder(StickerViewHolder stickerHolder, int position) {
		// Both bars are hidden on each bind, so a recycled tile never shows stale progress.
		stickerHolder.progressBar.setVisibility(View.GONE);
		stickerHolder.infinityProgressBar.setVisibility(View.GONE);
		Picasso.with(context).load(((Page) items.get(position)).getThumbnail()).noFade().into(stickerHolder.iconView);
	}
}
