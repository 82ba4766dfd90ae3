/*
 * Greys out the share screen's Send text at half opacity and removes its click listener, so taps
 * do nothing until EnableSendAction runs.
 */
package com.melrodex.shots.views;

final class DisableSendAction implements Runnable{

    private ShareTargetView screen;

    DisableSendAction(ShareTargetView screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.abRightText.setAlpha(0.5f);
        screen.abRightText.setTextColor(screen.context.getResources().getColor(android.R.color.white));
        screen.abRightText.setOnClickListener(null);
    }
}
