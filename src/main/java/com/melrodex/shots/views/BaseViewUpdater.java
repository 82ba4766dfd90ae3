/*
 * Runnable that, when run, dismisses the given view's helper using that view's context.
 */
package com.melrodex.shots.views;

final class BaseViewUpdater implements Runnable {
    private BaseView view;

    BaseViewUpdater(BaseView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.helper.dismiss(view.context);
    }
}
