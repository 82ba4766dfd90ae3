package com.melrodex.shots.model;

/**
 * Owner of a picture whose name a message text can start with.
 */
public interface PictureModel {
    String getDisplayName();

    String getUserName();
}
