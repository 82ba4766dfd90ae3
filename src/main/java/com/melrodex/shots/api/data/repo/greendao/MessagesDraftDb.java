/*
 * Holds a chat draft: a thread_id, an optional attached post resource id, a link, a uri, an image
 * flag and the message text. Every field is a reference type, so any of them can be null, the
 * image flag included. Each field has a short-named getter and setter. The getters at the end
 * return the same fields under longer names, so a value set through a short-named setter is read
 * back through either getter.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table MESSAGES_DRAFT_DB: one field per column, in column order.
 */
public class MessagesDraftDb {

    private Long thread_id;
    private Long attached_post_resource_id;
    private String attached_link;
    private String attached_uri;
    private Boolean attach_is_image;
    private String message;

    public MessagesDraftDb() {
    }

    public MessagesDraftDb(Long thread_id, Long attached_post_resource_id, String attached_link, String attached_uri, Boolean attach_is_image, String message) {
        this.thread_id = thread_id;
        this.attached_post_resource_id = attached_post_resource_id;
        this.attached_link = attached_link;
        this.attached_uri = attached_uri;
        this.attach_is_image = attach_is_image;
        this.message = message;
    }

    public Long a() {
        return thread_id;
    }

    /**
     * a is overloaded by parameter type: a(Long) sets thread_id, a(String) sets attached_link and
     * a(Boolean) sets attach_is_image. A bare null argument fits all three, so it needs a cast to
     * compile.
     */
    public void a(Long thread_id) {
        this.thread_id = thread_id;
    }

    public Long b() {
        return attached_post_resource_id;
    }

    /**
     * b(Long) sets the attached post resource id, while b(String) sets the attached uri.
     */
    public void b(Long attached_post_resource_id) {
        this.attached_post_resource_id = attached_post_resource_id;
    }

    public String c() {
        return attached_link;
    }

    public void a(String attached_link) {
        this.attached_link = attached_link;
    }

    public String d() {
        return attached_uri;
    }

    public void b(String attached_uri) {
        this.attached_uri = attached_uri;
    }

    public Boolean e() {
        return attach_is_image;
    }

    /**
     * A null Boolean means the flag was never set, which differs from false.
     */
    public void a(Boolean attach_is_image) {
        this.attach_is_image = attach_is_image;
    }

    public String f() {
        return message;
    }

    public void c(String message) {
        this.message = message;
    }

    // The names the chat screen reads the draft by.
    public Long getPostId() {
        // Returns the same field as b(), the attached post resource id.
        return attached_post_resource_id;
    }

    public String getMessagePrefix() {
        // Returns attached_link, the value c() returns and a(String) sets.
        return attached_link;
    }

    public String getAttachedUri() {
        return attached_uri;
    }

    /**
     * Boolean can be null here, so callers must check it before unboxing.
     */
    public Boolean getAttachedIsImage() {
        return attach_is_image;
    }

    public String getDraftText() {
        return message;
    }
}
