/*
 * Click handler that reloads the language screen by calling ChangeLanguageView.refresh.
 */
package com.melrodex.shots.views;

import android.view.View;

final class LanguageRefreshClickListener implements View.OnClickListener {
    private ChangeLanguageView languageView;

    LanguageRefreshClickListener(ChangeLanguageView languageView) {
        this.languageView = languageView;
    }

    @Override
    public final void onClick(View v) {
        languageView.refresh();
    }
}
