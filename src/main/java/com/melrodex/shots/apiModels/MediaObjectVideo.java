/*
 * Two public string fields, a url and a preview url, set and read directly with no accessors.
 */
package com.melrodex.shots.apiModels;

/**
 * A video attached to a media object.
 */
public class MediaObjectVideo {

    public String url;
    public String preview_url;

}
