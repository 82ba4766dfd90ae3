package com.melrodex.shots.common.utils;

/**
 * Implementations get three separate no-argument callbacks, and nothing here orders them.
 */
public interface ThreadActionListener
{
    void onFirstAction();

    void onSecondAction();

    void onThirdAction();
}
