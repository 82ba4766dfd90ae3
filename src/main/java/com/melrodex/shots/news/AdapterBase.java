/*
 * Wraps one item per list row. Subclasses report a view type and build the row from a recycled
 * view.
 */
package com.melrodex.shots.news;

import android.view.View;

public abstract class AdapterBase<T>
{
    public T item;

    public AdapterBase(T item)
    {
        this.item = item;
    }

    public abstract int getViewType();

    public abstract View getItemView(View view, boolean shouldShowHeader);

}
