/*
 * Mutable pair of an enabled flag and a list position.
 */
package com.melrodex.shots.settings;

public final class LanguageState {
    
    public boolean enabled;
    public int position;
}
