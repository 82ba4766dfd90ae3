/*
 * Maps a post from the backend and copies it into a PostDb row. The media columns are filled
 * according to the post type, and the picture list is built from the thumbnail and full addresses.
 * The owner and answered-post columns come from the two arguments.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.model.PictureSize;

/**
 * A post as the backend sends it. getPostDb turns it, its owner and the post it answers into the
 * row that the timelines store.
 */
public class PostResource {

    public long id;
    public String webident;
    public String type;
    public String caption;
    public long time;
    public String url;
    public String thumbUrl;
    public int likes;
    public String reaction;
    public String venue;
    public int width;
    public int height;
    public String title;
    public String description;
    public String media_id;

    public PostDb getPostDb(GeneralUser user, ReactTo reactTo) {
        PostDb db = new PostDb();
        db.setResource_id(id);
        db.setWebident(webident);
        db.setResource_type(type);
        db.setCaption(caption);
        db.setTimestamp(time);
        db.setLike_count(likes);
        db.setReaction(reaction);
        db.setLocation(venue);
        db.setWidth(width);
        db.setHeight(height);
        // Only video and link posts fill their own media columns. For a video, url becomes the
        // video address; for a link, url, thumbUrl and the link fields fill the media columns.
        // Other types leave these columns unset.
        if ("video".equals(type)) {
            db.setVideoUrl(url);
        } else if ("link".equals(type)) {
            db.setMedia_url(url);
            db.setMedia_title(title);
            db.setLink_description(description);
            db.setMedia_preview_url(thumbUrl);
            db.setMedia_id(media_id);
        }
        // Pictures are stored as "size;url" lines, the form SizedPicture.parse reads; none without a
        // thumbnail. The full picture is the base size.
        db.setPictures(android.text.TextUtils.isEmpty(thumbUrl) ? "" : PictureSize.t188 + ";" + thumbUrl
                + ("photo".equals(type) && url != null ? "\n" + PictureSize.base + ";" + url : ""));
        // A null owner leaves the id and the picture null but stores an empty username.
        db.setUser_id(user == null ? null : user.id);
        db.setUsername(user == null ? "" : user.username);
        db.setUser_pic(user == null ? null : user.profile_photo_small);
        // The answered-post columns are filled only when both reactTo and its resource exist; the
        // owner columns also need reactTo.user.
        if (reactTo != null && reactTo.resource != null) {
            db.setReact_to_res_id(reactTo.resource.id);
            db.setReact_to_thum_pic(reactTo.resource.thumbUrl);
            db.setReact_to_width(reactTo.resource.width);
            db.setReact_to_height(reactTo.resource.height);
            if (reactTo.user != null) {
                db.setReact_to_owner_id(reactTo.user.id);
                db.setReact_to_username(reactTo.user.username);
            }
        }
        return db;
    }
}
