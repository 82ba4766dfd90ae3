/*
 * Supplies four system sans-serif typefaces and styles whole texts with one of them. The static
 * faces are built once, when the class loads, and each instance field starts as one of them. The
 * instance methods read regular or title at call time, so reassigning a field on the shared holder
 * restyles every later call from any screen. withTypeface is the one place a span is applied, and
 * every other method forwards to it.
 */
package com.melrodex.shots.common.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.melrodex.shots.ui.components.CustomTypefaceSpan2;

/**
 * The app's typefaces, one holder for the whole tree (FontFactory hands out the instance). The
 * screens name the same faces under several names; each name is one of four faces of the
 * system's sans-serif family: regular, bold, medium and light.
 */
public final class AppFonts {

    /**
     * Typeface.create picks the face by family name and style; the medium and light faces come
     * from their own family names with a normal style.
     */
    public static final Typeface REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
    public static final Typeface BOLD = Typeface.create("sans-serif", Typeface.BOLD);
    public static final Typeface MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    public static final Typeface LIGHT = Typeface.create("sans-serif-light", Typeface.NORMAL);

    /**
     * Public and mutable, and the holder is shared, so a write here is seen by every caller of the
     * regular-face methods below.
     */
    public Typeface regular = REGULAR;
    public Typeface regularFont = REGULAR;
    public Typeface regularTypeface = REGULAR;
    public Typeface defaultTypeface = REGULAR;
    public Typeface typeface = REGULAR;
    public Typeface textTypeface = REGULAR;
    public Typeface bodyFont = REGULAR;
    public Typeface bodyTypeface = REGULAR;
    public Typeface mainTypeface = REGULAR;
    public Typeface primary = REGULAR;
    public Typeface primaryTypeface = REGULAR;
    public Typeface contactTypeface = REGULAR;
    public Typeface editTextTypeface = REGULAR;
    public Typeface dialog = REGULAR;
    public Typeface fonts = REGULAR;

    public Typeface bold = BOLD;
    public Typeface boldFont = BOLD;
    public Typeface boldTypeface = BOLD;
    public Typeface title = BOLD;
    public Typeface titleFont = BOLD;
    public Typeface titleTypeface = BOLD;
    public Typeface buttonTypeface = BOLD;
    public Typeface accentTypeface = BOLD;
    public Typeface highlightTypeface = BOLD;
    public Typeface selectedFont = BOLD;
    public Typeface sectionFont = BOLD;

    public Typeface medium = MEDIUM;
    public Typeface mentionFont = MEDIUM;
    public Typeface mentionTypeface = MEDIUM;
    public Typeface tagFont = MEDIUM;
    public Typeface linkFont = MEDIUM;
    public Typeface linkTypeface = MEDIUM;
    public Typeface countdown = MEDIUM;

    public Typeface secondary = LIGHT;
    public Typeface secondaryTypeface = LIGHT;
    public Typeface alternateTypeface = LIGHT;
    public Typeface iconTypeface = LIGHT;

    /**
     * Package-private, so only this package, FontFactory in particular, makes holders.
     */
    AppFonts() {
    }

    /** The text set in the given typeface. */
    public static Spannable withTypeface(CharSequence text, Typeface typeface) {
        // One span from 0 to the text's length covers all of it, and EXCLUSIVE_EXCLUSIVE leaves
        // text later typed at either edge unstyled; for "Hi" the span covers 0 to 2.
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new CustomTypefaceSpan2(typeface), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * Static two-argument aliases of withTypeface; the one-argument applyFont below is a separate
     * instance method that uses the holder's regular face.
     */
    public static CharSequence applyFont(CharSequence text, Typeface typeface) {
        return withTypeface(text, typeface);
    }

    public static CharSequence style(CharSequence text, Typeface typeface) {
        return withTypeface(text, typeface);
    }

    /* Dialog texts in the regular face */

    public CharSequence applyFont(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence apply(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence applyTypeface(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence applyText(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence styled(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence styledText(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence withFont(CharSequence text) {
        return withTypeface(text, regular);
    }

    public CharSequence a(CharSequence text) {
        return withTypeface(text, regular);
    }

    /* Dialog titles in the bold face */

    public CharSequence applyTitle(CharSequence text) {
        // Reads the title field, which starts as the bold face.
        return withTypeface(text, title);
    }

    public CharSequence b(CharSequence text) {
        return withTypeface(text, title);
    }
}
