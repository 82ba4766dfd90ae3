/*
 * Binds ChangeLanguageView. After the base toolbar fields it sets languagesList from the languages
 * id, then reads the white color and two strings from the source context's resources into the
 * target. unbind nulls only languagesList; the color and strings stay on the target.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class ChangeLanguageView$$ViewBinder<T extends ChangeLanguageView> extends BaseView$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, final Object source) {
        super.bind(finder, target, source);

        target.languagesList = finder
                .castView(finder.findRequiredView(source, R.id.languages, "field 'languagesList'"),
                        R.id.languages, "field 'languagesList'");
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.white = res.getColor(android.R.color.white);
        target.language_auto = res.getString(R.string.language_auto);
        target.language = res.getString(R.string.more_options_lanuage);
    }

    @Override
    public void unbind(final T target) {
        super.unbind(target);

        target.languagesList = null;
    }
}
