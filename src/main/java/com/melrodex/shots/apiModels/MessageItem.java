/*
 * Converts one server message into a MessageDb row through getMessageDb, and its attached post
 * into a PostDb through getPostDb. Each nested object is checked for null before its fields are
 * copied, so a missing part leaves the matching columns unset. Both converters read the same
 * resource and user fields, so callers that need the message row and the post row call each one
 * separately.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.PostDb;

/**
 * A chat message as the backend sends it, with the thread counters that come with it. A message
 * may carry a post (resource and its owner) or a shared web page (media_object).
 */
public class MessageItem {

    public long id;
    public long thread_id;
    public long participant_id;
    public GeneralUser sender;
    public String message;
    public long time;
    public boolean read;
    public long thread_updated;
    public int messages_unread;
    public PostResource resource;
    public GeneralUser user;
    public MediaObject media_object;

    public MessageDb getMessageDb() {
        MessageDb db = new MessageDb();
        db.setMessageId(Long.valueOf(id));
        db.setParticipantId(Long.valueOf(participant_id));
        if (sender != null) {
            db.setSenderId(Long.valueOf(sender.id));
            db.setSenderUsername(sender.username);
            db.setSenderFirstname(sender.fname);
            db.setSenderLastname(sender.lname);
            db.setSenderIcon(sender.profile_photo_small);
        }
        db.setTime(time);
        // A null message text is stored as an empty string, so the row never holds null text.
        db.setMessage(message == null ? "" : message);
        db.setRead(read);
        // Every row built here is marked sent, whatever the other fields hold.
        db.setSent(true);
        db.setThreadId(thread_id);
        if (resource != null) {
            db.setResourceId(Long.valueOf(resource.id));
            db.setResourceTimestamp(Long.valueOf(resource.time));
            db.setLocation(resource.venue);
            db.setPostUrl(resource.thumbUrl);
            db.setCaption(resource.caption);
            db.setWebident(resource.webident);
            // The post owner is copied only when a resource is present. A user without a resource
            // is ignored.
            if (user != null) {
                db.setResourceUserId(Long.valueOf(user.id));
                db.setResourceUserName(user.username);
            }
        }
        if (media_object != null) {
            db.setMediaId(media_object.media_id);
            db.setMediaType(media_object.type);
            // When both image_obj and website_obj are set, the website's url and preview image
            // overwrite the image's, because they are applied second. The image's file size
            // remains.
            if (media_object.image_obj != null) {
                db.setMediaUrl(media_object.image_obj.url);
                db.setMediaPreviewUrl(media_object.image_obj.preview_url);
                db.setFileSize(media_object.image_obj.size);
            }
            if (media_object.website_obj != null) {
                db.setTitle(media_object.website_obj.title);
                db.setDescription(media_object.website_obj.description);
                db.setMediaUrl(media_object.website_obj.orig_url);
                db.setMediaPreviewUrl(media_object.website_obj.preview_img);
            }
        }
        return db;
    }

    public PostDb getPostDb() {
        // Returns null when there is no resource. Otherwise the post is built with this message's
        // user and null as the second argument.
        return resource == null ? null : resource.getPostDb(user, null);
    }
}
