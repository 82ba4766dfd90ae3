/*
 * Plain data holder for a file's URL, preview URL and size.
 */
package com.melrodex.shots.apiModels;

public class MediaObjectFile {

    public String preview_url;
    public String size;
    public String url;

}
