package com.melrodex.shots.common.utils;

/**
 * Chooses whether frames are set as the background or as the image drawable.
 */
public enum FramesAnimation$FramesApplyMode {

    Background,

    Image;

    private FramesAnimation$FramesApplyMode() {
    }
}
