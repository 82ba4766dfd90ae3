/*
 * Maps each Language to the string resource with its display name; as a TreeMap keyed by an enum,
 * it iterates in the enum's declaration order, not insertion order.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.util.LangUtils.Language;
import com.shots.android.R;

import java.util.TreeMap;

final class LanguageStringMap extends TreeMap<Language, Integer> {
    LanguageStringMap() {
        // Language.Auto maps to its own label, language_auto, rather than to a language name.
        put(Language.Auto, R.string.language_auto);
        put(Language.English, R.string.lang_english);
        put(Language.Traditional_Cantonese, R.string.lang_traditional_cantonese);
        put(Language.Traditional_Chinese, R.string.lang_traditional_chinese);
        put(Language.Simplified_Chinese, R.string.lang_simplified_chinese);
        put(Language.Russian, R.string.lang_russian);
        put(Language.Spanish, R.string.lang_spanish);
        put(Language.Portuguese_Portugal, R.string.lang_portuguese_portugal);
        put(Language.Portuguese_Brazil, R.string.lang_portuguese_brazil);
    }
}
