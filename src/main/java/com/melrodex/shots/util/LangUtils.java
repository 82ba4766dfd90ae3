/*
 * Keeps the app's chosen display language in the LangPrefs shared preferences and pushes its
 * Locale into the context's Resources configuration. getLanguage reads the stored name once and
 * caches it, falling back to Auto when nothing is stored or the name matches no enum constant, and
 * setLanguage updates both the cache and the stored value. The context field must be set before
 * any method that reaches preferences or resources.
 */
package com.melrodex.shots.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.d.a_2;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.androidannotations.annotations.EBean;

@EBean
public class LangUtils {

    private static final String TAG = LangUtils.class.getSimpleName();

    /**
     * Assigned from outside, as SharedLangUtils does; it is null until then.
     */
    Context context;

    private Language currentLanguage;

    public LangUtils() {
    }

    public final Language getLanguage() {
        if (currentLanguage == null) {
            currentLanguage = loadSavedLanguage();
        }
        return currentLanguage;
    }

    private Language loadSavedLanguage() {
        final String languageName = context.getSharedPreferences("LangPrefs", Context.MODE_MULTI_PROCESS)
                .getString("appLanguage", Language.Auto.toString());
        Language language;
        try {
            // valueOf needs the exact constant name, such as "Portuguese_Brazil"; any other stored
            // string falls back to Auto.
            language = Language.valueOf(languageName);
        } catch (IllegalArgumentException e) {
            language = Language.Auto;
        }

        return language;
    }

    public final void setLanguage(final Language language) {
        currentLanguage = language;
        // commit writes synchronously, so the new value is stored by the time setLanguage returns.
        context.getSharedPreferences("LangPrefs", Context.MODE_MULTI_PROCESS).edit().putString(
                "appLanguage", language.toString()
        ).commit();
    }

    public final Locale getLocale() {
        return getLanguage().locale;
    }

    public final void markLanguageChanged(final boolean commit) {
        // Stores languageHasBeenChanged as true; nothing in this class ever sets it back.
        context.getSharedPreferences("LangPrefs", Context.MODE_MULTI_PROCESS).edit().putBoolean(
                "languageHasBeenChanged", true).commit();
    }

    @SuppressWarnings("deprecation")
    public final void applyLanguage() {
        final Language lng = getLanguage();
        final Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final Configuration conf = res.getConfiguration();
        if (lng == Language.Auto) {
            // For Auto, the shared enum constant's locale is overwritten with the current default
            // locale on every call.
            lng.locale = Locale.getDefault();
        }
        conf.locale = lng.locale;
        try {
            // Any exception from updateConfiguration is caught, so applyLanguage does not throw
            // from this step.
            res.updateConfiguration(conf, dm);
        } catch (Exception e) {
            a_2.b(TAG, "Update configuration error: " + "change language");
        }
    }

    public enum Language {
        Auto(null),
        English(Locale.ENGLISH),
        Traditional_Chinese(Locale.TRADITIONAL_CHINESE),
        Traditional_Cantonese(new Locale("zh", "HK")),
        Simplified_Chinese(Locale.SIMPLIFIED_CHINESE),
        Russian(new Locale("ru", "RU")),
        Spanish(new Locale("es", "ES")),
        Portuguese_Portugal(new Locale("pt", "PT")),
        Portuguese_Brazil(new Locale("pt", "BR"));

        /**
         * Mutable and shared by every user of the enum; within this class only Auto's value is
         * ever changed.
         */
        public Locale locale;

        Language(Locale locale) {
            this.locale = locale;
        }

        static {
            // Runs after all constants are built and gives Auto a language-and-country copy of the
            // default locale in place of null.
            Auto.locale = new Locale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
        }
    }
}
