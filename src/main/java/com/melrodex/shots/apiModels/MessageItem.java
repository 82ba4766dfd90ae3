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
        db.setSenderId(Long.valueOf(participant_id));
        if (sender != null) {
            db.setReceiverId(Long.valueOf(sender.id));
            db.setContent(sender.username);
            db.setType(sender.fname);
            db.setUrl(sender.lname);
            db.setThumbnail(sender.profile_photo_small);
        }
        db.setCreatedAt(time);
        db.setExtra(message == null ? "" : message);
        db.setRead(read);
        db.setDeleted(true);
        db.setExpiresAt(thread_id);
        if (resource != null) {
            db.setGroupId(Long.valueOf(resource.id));
            db.setSendTime(Long.valueOf(resource.time));
            db.setLocation(resource.venue);
            db.setPostUrl(resource.thumbUrl);
            db.setCaption(resource.caption);
            db.setWebident(resource.webident);
            if (user != null) {
                db.setParentId(Long.valueOf(user.id));
                db.setFirstName(user.username);
            }
        }
        if (media_object != null) {
            db.setMediaId(media_object.media_id);
            db.setSourceUrl(media_object.type);
            if (media_object.image_obj != null) {
                db.setAvatar(media_object.image_obj.url);
                db.setNickname(media_object.image_obj.preview_url);
                db.setFileSize(media_object.image_obj.size);
            }
            if (media_object.website_obj != null) {
                db.setTitle(media_object.website_obj.title);
                db.setDescription(media_object.website_obj.description);
                db.setAvatar(media_object.website_obj.orig_url);
                db.setNickname(media_object.website_obj.preview_img);
            }
        }
        return db;
    }

    public PostDb getPostDb() {
        return resource == null ? null : resource.getPostDb(user, null);
    }
}
