/*
 * RecyclerView holder that keeps its item view with its concrete type V, so getView returns it
 * without a cast.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

public final class TypedViewHolder<V extends View> extends android.support.v7.widget.RecyclerView.ViewHolder
{
  private V view;

  public TypedViewHolder(V paramV)
  {
    super(paramV);
    this.view = paramV;
  }

  public final V getView()
  {
    return this.view;
  }
}
