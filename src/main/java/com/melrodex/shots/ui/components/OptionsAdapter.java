package com.melrodex.shots.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.shots.android.R;

/**
 * Text rows for options dialogs, either with one highlighted selection or with a left icon per
 * row, never both.
 */
public final class OptionsAdapter extends BaseAdapter {
    private AppFonts typefaces;
    private LayoutInflater inflater;

    private int[] icons;
    private String[] items;
    private String selected;

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(final int position) {
        return items[position];
    }

    public OptionsAdapter(Context context, String[] items, String selected) {
        this.items = items;
        this.selected = selected;
        typefaces = FontFactory.get(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * icons needs at least as many entries as items. selected stays null, so no row is
     * highlighted.
     */
    public OptionsAdapter(Context context, String[] items, final int[] icons) {
        this.items = items;
        this.icons = icons;
        typefaces = FontFactory.get(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return items.length;
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set
     *                 whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     * You can either create a View manually or inflate it from an XML layout file.
     * When the View is inflated, the parent View (GridView, ListView...) will
     * apply layout parameters defined in the XML file.
     *
     * @param position    The position of the item within the adapter's data set of
     *                    the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should
     *                    check that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display the
     *                    correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        final OptionViewHolder holder;

        // Recycled rows keep their holder in the view tag, so findViewById runs once per row view.
        if (convertView == null) {
            view = inflater.inflate(R.layout.option_row_item, parent, false);
            holder = new OptionViewHolder();
            holder.label = (TextView)view.findViewById(R.id.option_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OptionViewHolder)view.getTag();
        }
        final String item = items[position];
        holder.label.setText(item);
        // Both branches set a typeface so a recycled row never keeps the selected font.
        if (selected != null && selected.equals(item)) {
            holder.label.setTypeface(typefaces.selectedFont);
        } else {
            holder.label.setTypeface(typefaces.regularFont);
        }

        // Puts this row's icon resource at the left. icons is fixed per adapter, so recycled rows
        // never mix icon and plain states.
        if (icons != null) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        }

        return view;
    }
}
