package com.melrodex.shots.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.ui.components.TypedViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for a {@link RecyclerView.Adapter}.
 * It contains a list of items which should be bound to the views returned by
 * {@link #createItemView(ViewGroup, int)}.
 * 
 * @param<T> the type of data item
 * @param<V> the type of view of item
 *
 */
public abstract class BaseItemListAdapter<T, V extends View> extends RecyclerView.Adapter {

	/**
	 * Must stay non-null, because getItemCount reads its size without a check.
	 */
	protected List<T> items = new ArrayList<T>();

	/**
	 * Final, so every holder wraps the subclass's view in a TypedViewHolder. Subclasses supply
	 * only the view.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypedViewHolder<V>(createItemView(parent, viewType));
	}

    protected abstract V createItemView(ViewGroup parent, int viewType);
	
	@Override
	public final int getItemCount() {
		return items.size();
	}


}
