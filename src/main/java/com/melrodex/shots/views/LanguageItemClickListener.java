/*
 * Item click handler for the language list that records the tapped language on ChangeLanguageView
 * and marks it in the adapter.
 */
package com.melrodex.shots.views;

import android.view.View;
import android.widget.AdapterView;

import com.melrodex.shots.util.LangUtils.Language;

final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    private ChangeLanguageView languageView;

    LanguageItemClickListener(ChangeLanguageView languageView) {
        this.languageView = languageView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter count are ignored, so rows beyond the adapter's data
        // change nothing.
        if (position < languageView.languageAdapter.getCount()) {
            Language selection = languageView.languageAdapter.getLanguageAt(position);
            // A null entry falls back to Language.Auto, so selectedLanguage is not left null by
            // this handler.
            languageView.selectedLanguage = selection == null ? Language.Auto : selection;
            languageView.languageAdapter.setSelectedLanguage(languageView.selectedLanguage);
        }

    }
}
