/*
 * Gson model of shared media: a type string, image, website, file or video detail objects, and an
 * optional post and first sharer.
 */
package com.melrodex.shots.apiModels;

public class MediaObject {

    /**
     * MEDIA_OBJECT_POST_VIDEO and MEDIA_OBJECT_TYPE_VIDEO share the value "video", so either
     * matches the same type string.
     */
    public static final String MEDIA_OBJECT_POST = "post";
    public static final String MEDIA_OBJECT_POST_PHOTO = "photo";
    public static final String MEDIA_OBJECT_POST_VIDEO = "video";

    public static final String MEDIA_OBJECT_TYPE_VIDEO = "video";
    public static final String MEDIA_OBJECT_TYPE_IMAGE = "image";
    public static final String MEDIA_OBJECT_TYPE_WEBSITE = "website";
    public static final String MEDIA_OBJECT_TYPE_FILE = "file";

    public String media_id;
    public String type;

    public MediaObjectImage image_obj;
    public MediaObjectWebsite website_obj;
    public MediaObjectFile file_obj;
    public MediaObjectVideo video_obj;

    public ResourceItem post;
    public GeneralUser first_share_user;
}
