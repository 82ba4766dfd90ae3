/*
 * Plain data holder for an image's URLs, height, width and size string.
 */
package com.melrodex.shots.apiModels;

public class MediaObjectImage {

    public String url;
    public String preview_url;
    public int height;
    public int width;
    public String size;

}
