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
        db.a(Long.valueOf(id));
        db.b(Long.valueOf(participant_id));
        if (sender != null) {
            db.c(Long.valueOf(sender.id));
            db.a(sender.username);
            db.b(sender.fname);
            db.c(sender.lname);
            db.d(sender.profile_photo_small);
        }
        db.a(time);
        db.e(message == null ? "" : message);
        db.a(read);
        db.b(true);
        db.d(thread_id);
        if (resource != null) {
            db.d(Long.valueOf(resource.id));
            db.f(Long.valueOf(resource.time));
            db.g(resource.venue);
            db.h(resource.thumbUrl);
            db.j(resource.caption);
            db.t(resource.webident);
            if (user != null) {
                db.e(Long.valueOf(user.id));
                db.f(user.username);
            }
        }
        if (media_object != null) {
            db.l(media_object.media_id);
            db.m(media_object.type);
            if (media_object.image_obj != null) {
                db.p(media_object.image_obj.url);
                db.q(media_object.image_obj.preview_url);
                db.r(media_object.image_obj.size);
            }
            if (media_object.website_obj != null) {
                db.n(media_object.website_obj.title);
                db.o(media_object.website_obj.description);
                db.p(media_object.website_obj.orig_url);
                db.q(media_object.website_obj.preview_img);
            }
        }
        return db;
    }

    public PostDb getPostDb() {
        return resource == null ? null : resource.getPostDb(user, null);
    }
}
