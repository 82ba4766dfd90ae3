/*
 * Four public string fields: the original url, title, description and preview image url.
 */
package com.melrodex.shots.apiModels;

/**
 * Preview of a shared web page.
 */
public class MediaObjectWebsite {

    public String orig_url;
    public String title;
    public String description;
    public String preview_img;

}
