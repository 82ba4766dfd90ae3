package com.melrodex.shots.ui.components.imageholder;

/**
 * Runnable that sets the owner ImageHolder's view background to color 0, which is fully
 * transparent; PicassoCallback posts it 250 ms after a successful load.
 */
final class ClearBackgroundTask implements Runnable {
    private ImageHolder owner;

    ClearBackgroundTask(final ImageHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.imageView.setBackgroundColor(0);
    }
}
