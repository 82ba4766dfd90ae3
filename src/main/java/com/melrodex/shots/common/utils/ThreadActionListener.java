package com.melrodex.shots.common.utils;

/**
 * Told how a thread action ended: succeeded, failed or cancelled.
 */
public interface ThreadActionListener
{
    void onActionSucceeded();

    void onActionFailed();

    void onActionCancelled();
}
