/*
 * List adapter for the country picker that binds the countries array to i_country rows, sets a
 * click listener per row, and marks one row with the popular divider. CountryFilter replaces that
 * array when the search text changes, and getCount, getItem and getView all read the current array
 * instead of the one handed to ArrayAdapter.
 */
package com.melrodex.shots.signup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.shots.android.R;

final class CountryAdapter extends ArrayAdapter {
    /**
     * Current rows, package-visible so that CountryFilter can replace them with the search
     * matches.
     */
    Country[] countries;
    private CountryFilter filter;
	/**
	 * Gives access to the fonts and the full list of country codes, and is the screen that a row
	 * click finishes.
	 */
	final CountryCodePickerActivity countriesActivity;
	// row that shows the popular countries divider
	private int selectedPosition;

	@Override
	public final Object getItem(final int position) {
		return countries[position];
	}

    public CountryAdapter(final CountryCodePickerActivity countriesActivity, final Context context, final Country[] countries, final int selectedCountry) {
        super(context, R.layout.i_country, countries);
		this.selectedPosition = -1;
		this.countriesActivity = countriesActivity;
        this.countries = countries;
        // selectedCountry counts rows, so the divider row is one less: 5 gives position 4. A value
        // at or above the array length, or 0, leaves -1, so no row gets the divider.
        if (selectedCountry < countries.length) {
            this.selectedPosition = selectedCountry - 1;
        }
    }

    @Override
    public final Filter getFilter() {
        // Created on first use and then reused, so every search runs through the same filter.
        if (this.filter == null) {
            this.filter = new CountryFilter(this);
        }
        return this.filter;
    }

    @Override
    public final int getCount() {
        return this.countries.length;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and gets a holder in its tag; a recycled row keeps its
        // holder, and the code below rebinds it fully.
        if (convertView == null) {
            convertView = ((Activity)this.getContext()).getLayoutInflater().inflate(R.layout.i_country, parent, false);
			final CountryViewHolder holder = new CountryViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.country_name);
            holder.codeView = (TextView)convertView.findViewById(R.id.country_code);
            holder.popularDividerView = convertView.findViewById(R.id.popularDivider);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
		final CountryViewHolder holder = (CountryViewHolder)convertView.getTag();
		holder.codeView.setTypeface(this.countriesActivity.typefaces.bodyTypeface);
		holder.nameView.setTypeface(this.countriesActivity.typefaces.bodyTypeface);
        // At the selected row the popular divider replaces the normal one, and the last row shows
        // neither. With 10 rows and selectedPosition 4, row 4 shows only the popular divider and
        // row 9 shows no divider.
        holder.popularDividerView.setVisibility((position == this.selectedPosition) ? View.VISIBLE : View.GONE);
        holder.dividerView.setVisibility((position == this.countries.length - 1 || position == this.selectedPosition) ? View.GONE : View.VISIBLE);
        final Country country = this.countries[position];
        // A null entry gets no text and no click listener set.
        if (country != null) {
            holder.codeView.setText("+" + String.valueOf(country.getDialingCode()));
            holder.nameView.setText(country.getCountryName());
            // A fresh listener on each bind ties the click to the country now at this position,
            // which matters once filtering has moved rows.
            convertView.setOnClickListener(new CountrySelectListener(this, country));
        }
        return convertView;
    }
}
