/*
 * Runnable that calls updateViews on the given ModelView when run.
 */
package com.melrodex.shots.views;

final class ModelViewUpdater implements Runnable {
    private ModelView modelView;

    ModelViewUpdater(ModelView modelView) {
        this.modelView = modelView;
    }

    @Override
    public final void run() {
        modelView.updateViews();
    }
}
