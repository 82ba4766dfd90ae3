/*
 * Single list row offering to go to the typed tag. The constructor reads the go_to string once;
 * getItemView inflates the row and caches the label view on first use, then on each bind fills the
 * tag into the string and wires a GoToClickListener.
 */
package com.melrodex.shots.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.news.AdapterBase;
import com.shots.android.R;

public final class GoToItem extends AdapterBase<String> {

  private final int viewType;
  private LayoutInflater inflater;
  private AppFonts fonts;
  private String label;

  public GoToItem(Context context, String tag, Screen screen, String searchTerm, int viewType) {
    super(tag);
    // View type 2 keeps this row apart from buddy rows, type 0, both in view recycling and in the
    // adapter's header logic.
    this.viewType = 2;
    context.getApplicationContext();
    this.inflater = LayoutInflater.from(context);
    this.fonts = FontFactory.getInstance(context);
    this.label = context.getResources().getString(R.string.go_to);
  }

  @Override
  public final int getViewType() {
    return viewType;
  }

  @Override
  public final View getItemView(View convertView, boolean showHeader) {
    GoToHolder holder;
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.i_go_to, null);
      holder = new GoToHolder();
      holder.root = convertView;
      holder.label = (TextView) convertView.findViewById(R.id.goto_label);
      holder.label.setTypeface(this.fonts.typeface);
      convertView.setTag(holder);
    }
    holder = (GoToHolder) convertView.getTag();

    // Every "%@" in the string becomes the tag, e.g. tag "abc" turns "%@" into "abc".
    holder.label.setText(this.label.replace("%@", this.item));
    holder.root.setOnClickListener(new GoToClickListener(this));
    return convertView;
  }
}
