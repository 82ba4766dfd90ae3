/*
 * Puts the share screen's Send text back to full opacity and attaches the screen's send listener,
 * undoing DisableSendAction.
 */
package com.melrodex.shots.views;

final class EnableSendAction implements Runnable {

    private ShareTargetView screen;

    EnableSendAction(ShareTargetView screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.abRightText.setAlpha(1.0f);
        screen.abRightText.setTextColor(screen.context.getResources().getColor(android.R.color.white));
        screen.abRightText.setOnClickListener(screen.sendClickListener);
    }
}
