/*
 * Filter behind the picker's search: it matches the query against the activity's full countryCodes
 * list, not the adapter's current rows, and writes the matches into the adapter's countries array.
 * So each query starts from the full list, and an empty query shows no rows.
 */
package com.melrodex.shots.signup;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;

final class CountryFilter extends Filter {
    private CountryAdapter adapter;

    @Override
    protected final FilterResults performFiltering(final CharSequence constraint) {
        final FilterResults results = new FilterResults();
        // An empty or null query gives zero results, so clearing the search empties the list.
        if (TextUtils.isEmpty(constraint)) {
            results.values = Collections.emptyList();
            results.count = 0;
        } else {
            // Matching is a case-insensitive substring test on the display name: "an" matches both
            // France and Japan.
            final String filter = constraint.toString().toLowerCase();
            // The current row count is only the starting capacity and does not limit how many
            // matches can be added.
            final ArrayList<Country> filteredArrList = new ArrayList<Country>(this.adapter.getCount());
            for (final Country country : this.adapter.countriesActivity.countryCodes) {
                if (country != null && !TextUtils.isEmpty(country.getCountryName()) && country.getCountryName().toLowerCase().contains(filter.toLowerCase())) {
                    filteredArrList.add(country);
                }
            }
            results.values = filteredArrList;
            results.count = filteredArrList.size();
        }
        return results;
    }

    @Override
    protected final void publishResults(final CharSequence constraint, final FilterResults results) {
        // Runs on the UI thread. The new array is sized to the match count before it is filled,
        // and zero matches invalidate the list instead of refreshing it.
        this.adapter.countries = new Country[results.count];
        if (results.count == 0) {
            this.adapter.notifyDataSetInvalidated();
        } else {
            int index = 0;
            // Only reached when count is above zero, and in that case performFiltering always
            // stored an ArrayList, so the cast holds.
            for (final Country country : (ArrayList<Country>)results.values) {
                this.adapter.countries[index] = country;
                ++index;
            }
            this.adapter.notifyDataSetChanged();
        }
    }
    
    CountryFilter(final CountryAdapter adapter) {
        this.adapter = adapter;
    }
}
