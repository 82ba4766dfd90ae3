package com.melrodex.shots;

/**
 * Used by NavigationStack
 */
public interface NavigationListener {

    /**
     * Callback when current screen has changed
     *
     * @param current new screen
     * @param tab     current tab index
     */
    void onScreenChanged(Screen current, int tab);

    /**
     * Callback when current screen has been removed
     */
    void onScreenRemoved(long id);

    /**
     * Callback when stack has only one screen
     */
    void onStackEmpty();

}
