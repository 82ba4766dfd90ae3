/*
 * Base RecyclerView adapter that keeps a context and an item list for subclasses; getItemCount is
 * always the list's current size.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ContextListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

	protected List<T> items = new ArrayList<T>();
	
	protected Context context;

	public ContextListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Returns the live list itself, so edits made through it change the adapter's data.
	 */
	public final List<T> getItems() {
		return items;
	}

}
