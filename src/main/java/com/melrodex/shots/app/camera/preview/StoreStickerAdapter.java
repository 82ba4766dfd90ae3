/*
 * Adapter for store sticker packs that shows each pack's download state on its tile. It remembers
 * the last reported state per pack and which holder currently shows each pack. Progress reports
 * then update a visible tile at once and are replayed when the tile is bound again. Holders are
 * held weakly so tiles that have been dropped are not kept alive.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.opengl.render2.StickerPack;
import com.melrodex.shots.stickers.StickerStorage;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public final class StoreStickerAdapter extends StickerAdapter<StickerPack> {

	/**
	 * TreeMap with no comparator, so StickerPack must be Comparable or put throws
	 * ClassCastException.
	 */
	private Map<StickerPack, Integer> downloadProgress = new TreeMap();
	private Map<StickerPack, WeakReference<StickerViewHolder>> viewHolders = new TreeMap();

	public StoreStickerAdapter(Context context, List<StickerPack> data) {
		super(context.getApplicationContext(), data);
	}

	@Override
	public final void bindStickerViewHolder(StickerViewHolder stickerHolder, int position) {
		StickerPack stickerPack = (StickerPack) items.get(position);
		// A recycled holder may still be mapped to its old pack. That mapping is removed so
		// progress for the old pack no longer reaches this tile.
		Iterator iterator = viewHolders.entrySet().iterator();
		Entry prevEntry;
		while (iterator.hasNext()) {
			prevEntry = (Entry) iterator.next();
			if (((WeakReference) prevEntry.getValue()).get() == stickerHolder) {
				viewHolders.remove(prevEntry.getKey());
				// Breaks right after removing, so the iterator is not advanced after the map
				// changes.
				break;
			}
		}
		viewHolders.put(stickerPack, new WeakReference(stickerHolder));
		Integer downloadState = (Integer) downloadProgress.get(stickerPack);
		// With no reported state, the state is -3 if storage already has the pack's data and -4
		// otherwise.
		if (downloadState == null) {
			downloadState = StickerStorage.getInstance(context).hasData(stickerPack.getId(), stickerPack.getLastIndex()) ? Integer.valueOf(-3) : Integer.valueOf(-4);
		}
		applyDownloadState(stickerHolder, downloadState.intValue());
		Picasso.with(context).load(((StickerPack) items.get(position)).getFolder()).noFade().into(stickerHolder.iconView);
	}

	public final void setDownloadProgress(StickerPack stickerPack, int progress) {
		// Updates the tile only if some holder is bound to this pack. The state is stored in every
		// case for later binds.
		WeakReference weakReference = viewHolders.get(stickerPack);
		if (weakReference != null) {
			applyDownloadState((StickerViewHolder) weakReference.get(), progress);
		}
		downloadProgress.put(stickerPack, Integer.valueOf(progress));
	}

	// -4 not downloaded, -3 downloaded, -2 error, -1 indeterminate loading, otherwise progress
	private static void applyDownloadState(StickerViewHolder stickerHolder, int downloadState) {
		// A holder whose weak reference has been cleared arrives as null and is skipped.
		if (stickerHolder != null) {
			switch (downloadState) {
				case -4:
					stickerHolder.infinityProgressBar.setVisibility(View.GONE);
					stickerHolder.progressBar.setVisibility(View.GONE);
					stickerHolder.stateIndicator.setVisibility(View.VISIBLE);
					stickerHolder.stateIndicator.setImageResource(R.drawable.download_stickers);
					stickerHolder.setIconDimmed(true);
					return;
				case -1:
					stickerHolder.infinityProgressBar.setVisibility(View.VISIBLE);
					stickerHolder.progressBar.setVisibility(View.GONE);
					stickerHolder.hideStateIndicator();
					stickerHolder.setIconDimmed(true);
					return;
				case -2:
					stickerHolder.infinityProgressBar.setVisibility(View.GONE);
					stickerHolder.progressBar.setVisibility(View.GONE);
					stickerHolder.stateIndicator.setVisibility(View.VISIBLE);
					stickerHolder.stateIndicator.setImageResource(R.drawable.download_stickers_error);
					stickerHolder.setIconDimmed(true);
					return;
				case -3:
					stickerHolder.infinityProgressBar.setVisibility(View.GONE);
					stickerHolder.progressBar.setVisibility(View.GONE);
					stickerHolder.hideStateIndicator();
					stickerHolder.setIconDimmed(false);
					break;
				// Any other value is treated as a percentage. For example, 40 shows the bar at 40
				// with the icon dimmed.
				default:
					stickerHolder.progressBar.setVisibility(View.VISIBLE);
					stickerHolder.infinityProgressBar.setVisibility(View.GONE);
					stickerHolder.progressBar.setProgress(downloadState);
					stickerHolder.hideStateIndicator();
					stickerHolder.setIconDimmed(true);
					break;
			}
		}
	}
}
