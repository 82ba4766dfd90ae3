/*
 * Click handler that stores the current choice by calling ChangeLanguageView.saveSelectedLanguage.
 */
package com.melrodex.shots.views;

import android.view.View;

final class LanguageSelectClickListener implements View.OnClickListener {
    private ChangeLanguageView languageView;

    LanguageSelectClickListener(ChangeLanguageView languageView) {
        this.languageView = languageView;
    }

    @Override
    public final void onClick(View v) {
        languageView.saveSelectedLanguage();
    }
}
