/*
 * Maps the reply to an upload, caption change or removal. resource and user are the inputs
 * PostResource.getPostDb turns into a row, and react_to names the answered post. photoFile nests
 * the stored addresses and a sysinfo block with the pixel size.
 */
package com.melrodex.shots.apiModels;

/**
 * The reply to a photo or video upload, a caption change or a removal: the new post's id, the
 * stored post with its owner, the post it answers, and the stored file's addresses and size.
 */
public class PhotoUploadResponse extends ShotsServerResponse {

    public long photo_id;
    public PostResource resource;
    public GeneralUser user;
    public ReactTo react_to;
    public PhotoFile photoFile;

    /**
     * The addresses of the stored full file and of its thumbnail.
     */
    public static class PhotoFile {
        public String url;
        public String thumbUrl;
        public SysInfo sysinfo;
    }

    /**
     * The stored image's size in pixels.
     */
    public static class SysInfo {
        public int width;
        public int height;
    }
}
