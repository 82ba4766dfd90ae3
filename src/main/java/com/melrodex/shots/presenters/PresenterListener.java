/*
 * Base listener that every view hands to a presenter. Every method defaults to a no-op.
 */
package com.melrodex.shots.presenters;

public interface PresenterListener {

    /**
     * This groups the load-started callbacks and the other composite groups the load-finished
     * ones, so views override only the pieces they need.
     */
    default void getTwitterOn() {
        showLoading();
        showFooter();
        onLoadStarted();
    }

    default void getInstagramOn() {
        hideLoading();
        hideFooter();
        onLoadFinished();
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showFooter() {
    }

    default void hideFooter() {
    }

    default void onLoadStarted() {
    }

    default void onLoadFinished() {
    }

}
