/*
 * Settings screen that lists the app's languages and saves the user's choice. updateViews builds a
 * sorted map of the LANGUAGE_LABELS entries whose label text appears in the language_options
 * array, and passes it with the current language to the adapter. saveSelectedLanguage applies
 * selectedLanguage only when it differs from the current one, then posts LanguageChangedEvent and
 * goes back. getBackgroundTime adds a Save text and its own listeners to the toolbar.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.data.SingletonShotsDbHelper;
import com.melrodex.shots.events.LanguageChangedEvent;
import com.melrodex.shots.settings.LanguageAdapter;
import com.melrodex.shots.settings.LanguageAdapterBean;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.util.LangUtils.Language;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChangeLanguageView extends ModelView {

	/**
	 * The class name is used as a prefix so the key stays distinct from other extras' keys.
	 */
	public static final String TO_CHANGE_LANGUAGE_EXTRA =
			ChangeLanguageView.class.getName() + ".to_change_language";

	/**
	 * Maps each Language to its label's string resource; getLanguageLabels returns this same
	 * instance without copying it.
	 */
	private static Map<Language, Integer> LANGUAGE_LABELS = new LanguageStringMap();

	@Bind(R.id.languages)
	ListView languagesList;

	@BindString(R.string.more_options_lanuage)
	String language;

	@BindColor(android.R.color.white)
	int white;

	@BindString(R.string.language_auto)
	String language_auto;

	LanguageAdapter languageAdapter;
	Language selectedLanguage;
	LangUtils languageManager;
	private String[] languageOptions;

	/**
	 * Applies the selected language if it differs from the current one and goes back.
	 */
	void saveSelectedLanguage() {
		// If nothing changed, nothing happens, not even navigation back. On a change, the database
		// session is cleared before the new language is stored, marked as changed and applied;
		// then the event is posted and getUploadLocation posts the back event.
		if (selectedLanguage != languageManager.getLanguage()) {
			SingletonShotsDbHelper.getInstance(context).getSession().clear();
			languageManager.setLanguage(selectedLanguage);
			languageManager.markLanguageChanged(true);
			languageManager.applyLanguage();
			eventBus.post(new LanguageChangedEvent());
			getUploadLocation();
		}
	}

	public ChangeLanguageView(final Context context) {
		super(context);
	}

	@Override
	protected final void inflateLayout() {
		LayoutInflater.from(context).inflate(R.layout.f_app_languages, this);
	}

	@Override
	protected final void onViewsBound() {
		new AppPreferences(context);
		languageManager = SharedLangUtils.getInstance(context);
		languageAdapter = LanguageAdapterBean.create(context);

		// Cached so updateViews can keep only languages whose label text is in this array.
		languageOptions = context.getResources().getStringArray(R.array.language_options);
	}

	@Override
	protected final void getShotMode() {
	}

	@Override
	final void updateViews() {
		// TreeMap orders the entries by Language's natural ordering, so the adapter gets them
		// sorted whatever order LANGUAGE_LABELS uses.
		final Map<Language, Integer> languages = new TreeMap<Language, Integer>();

		List<String> languageArray = Arrays.asList(languageOptions);

		for (Language l : LANGUAGE_LABELS.keySet()) {
			// Compares resolved label text in the current locale: a Language whose label resolves
			// to a string missing from language_options is left out of the list.
			if (languageArray.contains(getResources().getString(LANGUAGE_LABELS.get(l)))) {
				languages.put(l, LANGUAGE_LABELS.get(l));
			}
		}

		// selectedLanguage starts as the current language, so saving without picking another
		// language changes nothing.
		selectedLanguage = languageManager.getLanguage();
		languageAdapter.setLanguages(languages, selectedLanguage);

		android.support.v4.d.a_2.a(context, languagesList, true);
		languagesList.setDivider(null);
		languagesList.setAdapter(languageAdapter);
		languagesList.setOnItemClickListener(new LanguageItemClickListener(this));
	}

	@Override
	protected final void getBackgroundTime() {
		// super sets the default back listener; the last statement replaces it with
		// LanguageRefreshClickListener.
		super.getBackgroundTime();
		abBackArrowNavigation.setVisibility(View.VISIBLE);
		abTitleView.setVisibility(View.VISIBLE);
		abRightText.setVisibility(View.VISIBLE);
		abTitleView.setText(language);
		abRightText.setText(R.string.save);
		abRightText.setOnClickListener(new LanguageSelectClickListener(this));
		abBackArrowNavigation.setOnClickListener(new LanguageRefreshClickListener(this));
	}

	public static Map<Language, Integer> getLanguageLabels() {
		return LANGUAGE_LABELS;
	}

	@Override
	public final void getInstagramOn() {
	}

	@Override
	public final void getTwitterOn() {
	}
}
