/*
 * Base RecyclerView adapter for sticker tiles. It inflates one framed tile per item and keeps a
 * StickerViewHolder in the view's tag. Binding recovers that holder and passes it to the
 * subclass's bindStickerViewHolder. Items live in the inherited items list, and replacing them
 * refreshes every row.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrodex.shots.timeline.BaseItemListAdapter;
import com.melrodex.shots.ui.components.TypedViewHolder;
import com.shots.android.R;

import java.util.List;

public abstract class StickerAdapter<T> extends BaseItemListAdapter {

	protected Context context;
	private View.OnClickListener itemClickListener;

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FrameLayout stickerView = (FrameLayout) ((TypedViewHolder) holder).getView();
		// Relies on the tag set in createItemView, so views must come from this adapter.
		bindStickerViewHolder((StickerViewHolder) stickerView.getTag(), position);
	}

	@Override
	protected final View createItemView(ViewGroup parent, int viewType) {
		// With a null parent, the layout root's own layout params are not applied.
		FrameLayout stickerView = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.i_sticker, null);
		// The listener is attached only when a view is created, so setItemClickListener must be
		// called before views exist to reach them.
		stickerView.setOnClickListener(itemClickListener);
		StickerViewHolder stickerHolder = new StickerViewHolder(stickerView);
		// Hidden by default; subclasses show it as they need.
		stickerHolder.stateIndicator.setVisibility(View.GONE);
		stickerView.setTag(stickerHolder);
		return stickerView;
	}

	public abstract void bindStickerViewHolder(StickerViewHolder stickerViewHolder, int position);

	public StickerAdapter(Context context, List<T> dataSet) {
		// The application context is kept so the adapter does not hold an Activity.
		this.context = context.getApplicationContext();
		this.items = dataSet;
	}

	public final void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public final void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final T getItem(int position) {
		// An unchecked cast; items must hold T.
		return (T) items.get(position);
	}
}
