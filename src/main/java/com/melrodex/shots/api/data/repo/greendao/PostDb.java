/*
 * Holds one post's data as plain mutable state with no logic beyond assignment. It has forty
 * private fields, a no-argument constructor that leaves them at their defaults, a forty-argument
 * constructor that sets them all in declaration order, and a public getter and setter for each
 * field. Accessor names copy the field names as they stand, giving names such as getTimeline_id
 * and setIs_clicked. Unlike the final accessors of NotificationDb and PhoneNumberDb, these are not
 * final, so a subclass may override them.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table POST_DB: one field per column, in column order.
 */
public class PostDb {

    private Long id;
    /**
     * Held as a String, while resource_id and user_id are Long; comparing them needs an explicit
     * conversion, since the class converts nothing.
     */
    private String timeline_id;
    private Long resource_id;
    private Long user_id;
    private String user_pic;
    private String username;
    private String location;
    private String caption;
    /**
     * Nullable, unlike viewCount, so code that unboxes it for arithmetic must check for null first
     * or face a NullPointerException.
     */
    private Integer like_count;
    /**
     * The only primitive field: it cannot hold null, defaults to 0, and a PostDb made with the
     * no-argument constructor reports 0 views.
     */
    private int viewCount;
    private Long timestamp;
    private String pictures;
    private String videoUrl;
    /**
     * width and height are nullable Integers; unboxing a null one in an aspect-ratio style
     * division throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    private Long react_to_owner_id;
    private String react_to_thum_pic;
    private Long react_to_res_id;
    private String react_to_username;
    private String react_to_188size;
    private String react_to_320size;
    /**
     * Same nullable-Integer rule as width and height, applied to react_to_width and
     * react_to_height.
     */
    private Integer react_to_width;
    private Integer react_to_height;
    private Integer front;
    private String resource_type;
    private String media_type;
    private String media_id;
    private String media_title;
    private String media_url;
    private String media_preview_url;
    private String media_description;
    /**
     * Kept as a String, so no numeric range or format is enforced; any parsing is left to callers.
     */
    private String media_file_size;
    private String media_site_name;
    private String link_description;
    private String link_icon_url;
    /**
     * A Boolean with three states: null, true and false, where null is distinct from false and
     * unboxing null throws.
     */
    private Boolean is_clicked;
    private String reaction;
    private String first_share_username;
    private String webident;
    private Integer hotShotIndex;

    /**
     * Leaves every reference field null and viewCount at 0.
     */
    public PostDb() {
    }

    /**
     * All forty arguments are positional in field order. Neighbours of one type, such as width and
     * height or react_to_width, react_to_height and front, compile even when swapped. Passing a
     * null Integer for viewCount throws NullPointerException at the call, before any field is set.
     */
    public PostDb(Long id, String timeline_id, Long resource_id, Long user_id, String user_pic, String username, String location, String caption, Integer like_count, int viewCount, Long timestamp, String pictures, String videoUrl, Integer width, Integer height, Long react_to_owner_id, String react_to_thum_pic, Long react_to_res_id, String react_to_username, String react_to_188size, String react_to_320size, Integer react_to_width, Integer react_to_height, Integer front, String resource_type, String media_type, String media_id, String media_title, String media_url, String media_preview_url, String media_description, String media_file_size, String media_site_name, String link_description, String link_icon_url, Boolean is_clicked, String reaction, String first_share_username, String webident, Integer hotShotIndex) {
        this.id = id;
        this.timeline_id = timeline_id;
        this.resource_id = resource_id;
        this.user_id = user_id;
        this.user_pic = user_pic;
        this.username = username;
        this.location = location;
        this.caption = caption;
        this.like_count = like_count;
        this.viewCount = viewCount;
        this.timestamp = timestamp;
        this.pictures = pictures;
        this.videoUrl = videoUrl;
        this.width = width;
        this.height = height;
        this.react_to_owner_id = react_to_owner_id;
        this.react_to_thum_pic = react_to_thum_pic;
        this.react_to_res_id = react_to_res_id;
        this.react_to_username = react_to_username;
        this.react_to_188size = react_to_188size;
        this.react_to_320size = react_to_320size;
        this.react_to_width = react_to_width;
        this.react_to_height = react_to_height;
        this.front = front;
        this.resource_type = resource_type;
        this.media_type = media_type;
        this.media_id = media_id;
        this.media_title = media_title;
        this.media_url = media_url;
        this.media_preview_url = media_preview_url;
        this.media_description = media_description;
        this.media_file_size = media_file_size;
        this.media_site_name = media_site_name;
        this.link_description = link_description;
        this.link_icon_url = link_icon_url;
        this.is_clicked = is_clicked;
        this.reaction = reaction;
        this.first_share_username = first_share_username;
        this.webident = webident;
        this.hotShotIndex = hotShotIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTimeline_id() {
        return timeline_id;
    }

    public void setTimeline_id(String timeline_id) {
        this.timeline_id = timeline_id;
    }

    public Long getResource_id() {
        return resource_id;
    }

    public void setResource_id(Long resource_id) {
        this.resource_id = resource_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Integer getLike_count() {
        return like_count;
    }

    public void setLike_count(Integer like_count) {
        this.like_count = like_count;
    }

    /**
     * Returns a primitive, so callers never see null here, unlike getLike_count.
     */
    public int getViewCount() {
        return viewCount;
    }

    /**
     * Accepts only int; a null Integer argument fails on unboxing at the call.
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getReact_to_owner_id() {
        return react_to_owner_id;
    }

    public void setReact_to_owner_id(Long react_to_owner_id) {
        this.react_to_owner_id = react_to_owner_id;
    }

    public String getReact_to_thum_pic() {
        return react_to_thum_pic;
    }

    public void setReact_to_thum_pic(String react_to_thum_pic) {
        this.react_to_thum_pic = react_to_thum_pic;
    }

    public Long getReact_to_res_id() {
        return react_to_res_id;
    }

    public void setReact_to_res_id(Long react_to_res_id) {
        this.react_to_res_id = react_to_res_id;
    }

    public String getReact_to_username() {
        return react_to_username;
    }

    public void setReact_to_username(String react_to_username) {
        this.react_to_username = react_to_username;
    }

    public String getReact_to_188size() {
        return react_to_188size;
    }

    public void setReact_to_188size(String react_to_188size) {
        this.react_to_188size = react_to_188size;
    }

    public String getReact_to_320size() {
        return react_to_320size;
    }

    public void setReact_to_320size(String react_to_320size) {
        this.react_to_320size = react_to_320size;
    }

    public Integer getReact_to_width() {
        return react_to_width;
    }

    public void setReact_to_width(Integer react_to_width) {
        this.react_to_width = react_to_width;
    }

    public Integer getReact_to_height() {
        return react_to_height;
    }

    public void setReact_to_height(Integer react_to_height) {
        this.react_to_height = react_to_height;
    }

    public Integer getFront() {
        return front;
    }

    public void setFront(Integer front) {
        this.front = front;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMedia_title() {
        return media_title;
    }

    public void setMedia_title(String media_title) {
        this.media_title = media_title;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getMedia_preview_url() {
        return media_preview_url;
    }

    public void setMedia_preview_url(String media_preview_url) {
        this.media_preview_url = media_preview_url;
    }

    public String getMedia_description() {
        return media_description;
    }

    public void setMedia_description(String media_description) {
        this.media_description = media_description;
    }

    public String getMedia_file_size() {
        return media_file_size;
    }

    public void setMedia_file_size(String media_file_size) {
        this.media_file_size = media_file_size;
    }

    public String getMedia_site_name() {
        return media_site_name;
    }

    public void setMedia_site_name(String media_site_name) {
        this.media_site_name = media_site_name;
    }

    public String getLink_description() {
        return link_description;
    }

    public void setLink_description(String link_description) {
        this.link_description = link_description;
    }

    public String getLink_icon_url() {
        return link_icon_url;
    }

    public void setLink_icon_url(String link_icon_url) {
        this.link_icon_url = link_icon_url;
    }

    /**
     * May return null; code written as if (post.getIs_clicked()) throws NullPointerException when
     * the field was never set.
     */
    public Boolean getIs_clicked() {
        return is_clicked;
    }

    /**
     * Passing null resets the field to the unknown state rather than to false.
     */
    public void setIs_clicked(Boolean is_clicked) {
        this.is_clicked = is_clicked;
    }

    public String getReaction() {
        return reaction;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public String getFirst_share_username() {
        return first_share_username;
    }

    public void setFirst_share_username(String first_share_username) {
        this.first_share_username = first_share_username;
    }

    public String getWebident() {
        return webident;
    }

    public void setWebident(String webident) {
        this.webident = webident;
    }

    public Integer getHotShotIndex() {
        return hotShotIndex;
    }

    /**
     * Stores the value unchecked; no range is enforced on the index.
     */
    public void setHotShotIndex(Integer hotShotIndex) {
        this.hotShotIndex = hotShotIndex;
    }
}
