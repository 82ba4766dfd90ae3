/*
 * Builds a picker of international calling codes from the regions libphonenumber supports.
 * loadCountryCodes pairs each region with its code in a Country, sorts the array and then calls
 * populateCountryList. populateCountryList puts six fixed countries ahead of the sorted list and
 * gives the search toolbar an adapter over the sorted list alone, so it relies on countryCodes
 * already being filled. The static showSearch and hideSearch swap between the toolbar tint view
 * and the search views and keep searchVisible in step with what is shown.
 */
package com.melrodex.shots.signup;

import android.view.View;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.melrodex.shots.ToolbarActivity;
import com.melrodex.shots.ui.components.AutoCompleteToolbar;
import com.shots.android.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.androidannotations.annotations.UiThread;

public class CountryCodePickerActivity extends ToolbarActivity
{
  View searchContainer;
  AutoCompleteToolbar searchToolbar;
  ListView countryList;
  boolean searchVisible;
  Country[] countryCodes;
  private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtilHolder.getPhoneNumberUtil();

  static void showSearch(CountryCodePickerActivity activity)
  {
    // Visibility 8 is View.GONE and 0 is View.VISIBLE: the search toolbar replaces the tinted bar
    // and takes focus, and the soft keyboard is toggled so the user can type at once.
    activity.tintView.setVisibility(8);
    activity.searchToolbar.setVisibility(0);
    activity.searchToolbar.focusText();
    activity.searchContainer.setVisibility(0);
    activity.inputMethodManager.toggleSoftInput(1, 3);
    activity.searchVisible = true;
  }

  static void hideSearch(CountryCodePickerActivity activity)
  {
    activity.tintView.setVisibility(0);
    // Clearing the text here means the next showSearch starts with an empty query.
    activity.searchToolbar.clearText();
    activity.searchToolbar.setVisibility(8);
    activity.searchContainer.setVisibility(8);
    activity.searchVisible = false;
  }

  public CountryCodePickerActivity()
  {
    super(true, true, true);
  }

  @Override
  protected final void initViews()
  {
    super.initViews();
    this.backButton.setVisibility(0);
    this.titleView.setVisibility(0);
    this.secondaryTitleView.setVisibility(8);
    this.actionIcon.setVisibility(0);
    this.actionIcon.setImageResource(R.drawable.ic_search);
    this.actionIcon.setOnClickListener(new SignupClickListener(this));
  }

  void loadCountryCodes()
  {
    Set regions = this.phoneNumberUtil.getSupportedRegions();
    // The array has exactly one slot per supported region, and i fills them in iteration order
    // before sorting, so no slot stays null.
    this.countryCodes = new Country[regions.size()];
    int i = 0;
    Iterator iterator = regions.iterator();
    while (iterator.hasNext())
    {
      String region = (String)iterator.next();
      this.countryCodes[i] = new Country(region, this.phoneNumberUtil.getCountryCodeForRegion(region));
      i++;
    }
    Arrays.sort(this.countryCodes);
    populateCountryList();
  }

  @UiThread
  void populateCountryList()
  {
    // A few common countries come first, followed by all regions in sorted order.
    Country[] countries = new Country[6 + this.countryCodes.length];
    // With N regions the list has N + 6 rows, and these six also appear again at their sorted
    // place further down.
    countries[0] = new Country("US", 1);
    countries[1] = new Country("GB", 44);
    countries[2] = new Country("FR", 33);
    countries[3] = new Country("DE", 49);
    countries[4] = new Country("IT", 39);
    countries[5] = new Country("RU", 7);
    Country[] sortedCountries = this.countryCodes;
    int length = sortedCountries.length;
    int k = 0;
    int i = 6;
    while (k < length)
    {
      countries[i] = sortedCountries[k];
      k++;
      i++;
    }
    this.countryList.setAdapter(new CountryAdapter(this, this, countries, 6));
    // The search adapter gets 0 and only the sorted regions, so search results never include the
    // six leading duplicates.
    CountryAdapter searchAdapter = new CountryAdapter(this, this, this.countryCodes, 0);
    this.searchToolbar.setTypeface(this.typefaces.regular);
    this.searchToolbar.setAdapter(searchAdapter);
    this.searchToolbar.setThreshold(1);
    this.searchToolbar.setBackListener(new BackPressHandler(this));
    this.searchToolbar.setBackClickListener(new CountriesClickListener(this));
  }
}
