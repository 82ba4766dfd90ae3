/*
 * Two typeface references copied from AppFonts when the class initialises; the private constructor
 * blocks instances.
 */
package com.melrodex.shots.views.holders;

import android.graphics.Typeface;

import com.melrodex.shots.common.utils.AppFonts;

/** The chat cards' faces: the app's regular and bold faces. */
final class Typefaces {

    static final Typeface REGULAR = AppFonts.REGULAR;
    static final Typeface BOLD = AppFonts.BOLD;

    private Typefaces() {
    }
}
