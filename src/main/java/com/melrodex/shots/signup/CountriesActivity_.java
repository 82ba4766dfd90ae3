/*
 * Subclass of the country picker activity that fills its injected fields, binds views and reroutes
 * several methods onto other threads. onCreate assigns preferences, system services and singleton
 * helpers before the superclass runs. Setting the content view then fires onViewChanged, which
 * looks up the views, calls initViews and starts loadCountryCodes. The badge and bottom-menu
 * methods and populateCountryList are posted to the main looper. Loading country codes runs on
 * BackgroundExecutor. Static callSuper methods reach the superclass versions that the overrides
 * replace.
 */
package com.melrodex.shots.signup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.ui.components.AutoCompleteToolbar;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountriesActivity_ extends CountryCodePickerActivity implements HasViews, OnViewChangedListener {

	/**
	 * Collects the view-changed listeners registered during onCreate. Each setContentView overload
	 * notifies it, so views are rebound whenever content changes.
	 */
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so work posted from any thread runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Static entry points into the superclass implementations. Calling the public overrides on
	 * this object would only post or schedule the work again.
	 */
	static void callSuperUpdateBadges(CountriesActivity_ activity) {
		activity.superUpdateBadges();
	}

	static void callSuperRefreshBottomMenu(CountriesActivity_ activity) {
		activity.superRefreshBottomMenu();
	}

	static void callSuperHideBottomMenu(CountriesActivity_ activity) {
		activity.superHideBottomMenu();
	}

	static void callSuperShowBottomMenu(CountriesActivity_ activity) {
		activity.superShowBottomMenu();
	}

	static void callSuperPopulateCountryList(CountriesActivity_ activity) {
		activity.superPopulateCountryList();
	}

	static void callSuperLoadCountryCodes(CountriesActivity_ activity) {
		activity.superLoadCountryCodes();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Swaps in this activity's notifier so that registerOnViewChangedListener(this) lands in
		// it. The previous notifier is put back after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		// Every injected field is assigned before super.onCreate, so the superclass's onCreate
		// already sees them.
		this.preferences = new AppPreferences(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.actionBarTextSize = getResources().getDimensionPixelSize(R.dimen.actionbar_text_size);
		this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
		this.sessionStarter = HockeyAppHelperImpl.create(this);
		this.badgeManager = DataHelper.getInstance(this);
		this.lifecycleTracker = DeviceInfo.getInstance((Context) this);
		this.sessionStore = NotificationRepositoryProvider.getInstance(this);
		this.timelineRefresher = AppDataStore.getInstance(this);
		this.languageHelper = SharedLangUtils.getInstance(this);
		this.userManager = SingletonCurrentUserRepository.getInstance(this);
		this.dataStore = BuddyRepositoryImpl.getInstance(this);
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(1);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the notifier is restored; the overridden setContentView still notifies
		// viewNotifier, which triggers onViewChanged.
		setContentView(R.layout.a_countries);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.viewNotifier.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewNotifier.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(view);
		this.viewNotifier.notifyViewChanged(this);
	}

	/**
	 * Returns a builder bound to the given context.
	 */
	public static CountriesActivityBuilder create(Context context) {
		return new CountriesActivityBuilder(context);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below platform level 5, a first, non-repeated press of key code 4 calls
		// onBackPressed. Normal key handling follows in every case.
		if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

  /**
   * The cast is unchecked, so the caller's target type decides the result. A view of another type
   * fails with ClassCastException at the caller's assignment.
   */
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }

	@Override
	public final void onViewChanged(HasViews hasViews) {
		// Any lookup returns null when the current layout lacks that id.
		this.actionIcon = ((ImageView) hasViews.internalFindViewById(R.id.ab_right_icon));
		this.secondaryTitleView = ((TextView) hasViews.internalFindViewById(R.id.ab_right_button));
		this.titleView = ((TextView) hasViews.internalFindViewById(R.id.ab_title));
		this.tintView = hasViews.internalFindViewById(R.id.ab_container);
		hasViews.internalFindViewById(R.id.ab_shadow_container);
		this.backButton = ((ImageView) hasViews.internalFindViewById(R.id.ab_back_arrow_navigation));
		this.searchToolbar = ((AutoCompleteToolbar) hasViews.internalFindViewById(R.id.toolbar));
		this.searchContainer = hasViews.internalFindViewById(R.id.search_background);
		this.countryList = ((ListView) hasViews.internalFindViewById(R.id.countries_list));
		// Runs after every field above is assigned. Country loading therefore restarts each time a
		// content view is set.
		initViews();
		loadCountryCodes();
	}

	/**
	 * Posting defers the superclass work until the current main-thread task returns. Calls queue
	 * in posting order.
	 */
	@Override
	public final void updateBadges() {
		handler.post(new CountriesRunnable1(this));
	}

	@Override
	public final void refreshBottomMenu() {
		handler.post(new CountriesRunnable2(this));
	}

	@Override
	public final void hideBottomMenu() {
		handler.post(new CountriesRunnable3(this));
	}

	@Override
	public final void showBottomMenu() {
		handler.post(new CountriesRunnable4(this));
	}

	/**
	 * Posted like the menu methods, so the list is filled on the UI thread even when called from
	 * the background load.
	 */
	@Override
	public final void populateCountryList() {
		handler.post(new CountriesRunnable5(this));
	}

	@Override
	public final void loadCountryCodes() {
		// Moves loading off the calling thread; the task holds this activity.
		BackgroundExecutor.execute(new CountriesLoadTask(this, "", 0, ""));
	}

	/**
	 * Private super calls used by the static bridges above.
	 */
	private void superUpdateBadges() {
		super.updateBadges();
	}

	private void superRefreshBottomMenu() {
		super.refreshBottomMenu();
	}

	private void superHideBottomMenu() {
		super.hideBottomMenu();
	}

	private void superShowBottomMenu() {
		super.showBottomMenu();
	}

	private void superPopulateCountryList() {
		super.populateCountryList();
	}

	private void superLoadCountryCodes() {
		super.loadCountryCodes();
	}
}
