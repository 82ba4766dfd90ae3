/*
 * Callback pair invoked by the share dialog's primary and secondary button listeners.
 */
package com.melrodex.shots.timeline;

public interface TimelineActionListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
