package com.melrodex.shots.presenters;

/**
 * Callbacks every presenter listener implements; which one fires depends on the timeline state.
 */
public interface PresenterListener {

    void getTwitterOn();

    void getInstagramOn();

}
