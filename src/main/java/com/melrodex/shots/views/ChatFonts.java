/*
 * Holds the app's regular typeface reference, copied once when the class initialises; the class
 * cannot be instantiated.
 */
package com.melrodex.shots.views;

import android.graphics.Typeface;

import com.melrodex.shots.common.utils.AppFonts;

/** The face of the chat settings' options: the app's regular face. */
final class ChatFonts {

    static final Typeface optionTypeface = AppFonts.REGULAR;

    private ChatFonts() {
    }
}
