/*
 * Row click handler that returns the chosen Country to whoever started the picker: it puts the
 * Country in a result intent under SELECTED_COUNTRY, which works because Country is Serializable,
 * sets RESULT_OK and finishes the picker.
 */
package com.melrodex.shots.signup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CountrySelectListener implements View.OnClickListener
{
    private Country country;
    private CountryAdapter adapter;
    
    CountrySelectListener(final CountryAdapter adapter, final Country country) {
        this.adapter = adapter;
        this.country = country;
    }
    
    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent();
        intent.putExtra("SELECTED_COUNTRY", this.country);
        this.adapter.countriesActivity.setResult(Activity.RESULT_OK, intent);
        this.adapter.countriesActivity.finish();
    }
}
