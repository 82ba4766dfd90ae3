/*
 * Wraps one stored PostDb row with the current-user session and the liked-emoji store, and exposes
 * it to the rest of the app. The constructor decides ownership and takes the owner's name and
 * avatar from the session or from the row. refreshTranslation caches the stored emoji, and like,
 * unlike and hasTranslation call it again so the cache follows the store. Picture URLs come from a
 * width-sorted set that is parsed from the row when first needed. The static helpers announce or
 * request a single post through local broadcasts and PostService_.
 */
package com.melrodex.shots.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.Registry;
import com.melrodex.shots.api.LikeService_;
import com.melrodex.shots.api.PostService_;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.LikedEmojiStore;
import com.melrodex.shots.data.PostRepositoryImpl;

import java.io.Serializable;
import java.util.SortedSet;

public class Post implements Serializable {

    /**
     * Holds the emoji read from the store by refreshTranslation. It is empty when no store is
     * present.
     */
    private String translatedText;

    private String ownerName;
    private String ownerAvatar;
    /**
     * Set only in the constructor, when the cached user's id equals the row's user id.
     */
    private boolean own;

    private final PostDb db;

    private final CurrentUserRepository session;
    private final LikedEmojiStore translator;

    /**
     * Parsed on the first getPictureUrl call and then reused. Later changes to the row's picture
     * string are not picked up.
     */
    private SortedSet<SizedPicture> pictures;

    public Post(PostDb post, LikedEmojiStore store, CurrentUserRepository session) {
        assert post != null;
        assert store != null;
        assert session != null;

        this.db = post;
        this.translator = store;
        this.session = session;

        // determine if we own this post
        UserSession user = this.session == null ? null : this.session.getCachedUser();
        // For the current user's own post, the name and avatar come from the session. For anyone
        // else they come from the row's username and user_pic columns.
        if (user != null && user.getUserId() == getOwnerId()) {
            own = true;
            ownerName = user.getUsername();
            ownerAvatar = user.getSmallProfileUrl();
        } else {
            ownerName = db.getUsername();
            ownerAvatar = db.getUser_pic();
        }

        // load translated text
        refreshTranslation();
    }

    /**
     * Refreshes translated text with the most recent data from the storage
     */
    private void refreshTranslation() {
        if (translator != null) {
            // The store is keyed by post id. hasTranslation and unlike test this value for
            // emptiness.
            this.translatedText = translator.getLikedEmoji(getPostId());

            // compares the stored emoji with the local one; the like counter is only read
            String likedEmoji = db.getReaction();
            String translation = translatedText;
            Integer likeCount = db.getLike_count();
            boolean isTranslated = !TextUtils.isEmpty(translatedText);
            if ((likedEmoji == null ? "" : likedEmoji)
                    .equals(translation == null ? "" : translation)) {
                likeCount.intValue();
            } else if (isTranslated) {
                likeCount.intValue();
            } else {
                likeCount.intValue();
            }

        } else {
            // Without a store the text is empty, so hasTranslation reports false.
            this.translatedText = "";
        }
    }

    public boolean isOwn() {
        return own;
    }

    /**
     * Returns true if this post is external link
     */
    public boolean isLink() {
        // A missing resource type counts as not a link.
        return db.getResource_type() != null && db.getResource_type().equals("link");
    }

    public PostDb getDb() {
        return db;
    }

    public long getPostId() {
        return db.getResource_id();
    }

    public long getOwnerId() {
        return db.getUser_id();
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getContent() {
        return db.getLocation();
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    /**
     * Returns the best picture URL for the screen width
     */
    public String getScreenPictureUrl() {
        // Chooses a size from the device screen width through PictureSize.getByWidth, then uses
        // the same selection as getPictureUrl.
        return getPictureUrl(PictureSize.getByWidth(DeviceUtils.getScreenWidth()));
    }

    /**
     * Returns the best picture URL for given size
     */
    public String getPictureUrl(PictureSize targetSize) {
        // The picture string is parsed here on first use. A malformed line makes
        // SizedPicture.parse throw IllegalArgumentException from this call.
        if (pictures == null) {
            pictures = SizedPicture.parse(db.getPictures());
        }

        // select the least picture that is at least as wide as the target, null if none
        String defaultPicture = null;
        int defaultSize = Integer.MAX_VALUE;
        // Stored widths 188, 320 and 640 with a target of 300: 188 is too narrow, 320 is picked,
        // and 640 is not smaller, so the URL for 320 is returned. A target wider than 640 returns
        // null.
        for (SizedPicture picture : pictures) {
            if (picture.size.width >= targetSize.width) {
                if (picture.size.width < defaultSize) {
                    defaultPicture = picture.url;
                    defaultSize = picture.size.width;
                }
            }
        }
        return defaultPicture;
    }

    /**
     * True if post has media associated with it
     */
    public boolean hasMediaUrl() {
        // Media is judged only by a non-empty video URL column. Width and height are not checked.
        return !TextUtils.isEmpty(db.getVideoUrl());
    }

    public String getMediaUrl() {
        return db.getVideoUrl();
    }

    /**
     * Dimensions of media
     */
    public int getMediaWidth() {
        return db.getWidth();
    }

    public int getMediaHeight() {
        return db.getHeight();
    }

    public String getPlace() {
        return db.getCaption();
    }

    /**
     * Returns the row's view count column.
     */
    public int getLikeCount() {
        return db.getViewCount();
    }

    public long getTimestamp() {
        return db.getTimestamp();
    }

    /*
     * Content fields
     */

    /**
     * Return post external link
     */
    public String getLinkUrl() {
        // Reads the row's first_share_username column.
        return db.getFirst_share_username();
    }

    public String getCategory() {
        return db.getMedia_url();
    }

    public String getSubtitle() {
        return db.getMedia_preview_url();
    }

    /**
     * Returns thumbnail media url
     */
    public String getThumbnail() {
        return db.getMedia_description();
    }

    public String getHashtags() {
        return db.getMedia_site_name();
    }

    public String getCaptionText() {
        return db.getMedia_title();
    }

    public String getSource() {
        return db.getLink_description();
    }

    public String getKind() {
        return db.getWebident();
    }

    /**
     * True if a liked emoji is stored for this post
     */
    public boolean hasTranslation() {
        try {
            // prepare and release bracket the store read. release sits in finally, so it runs even
            // when refreshTranslation throws.
            Registry.prepare();
            refreshTranslation();
            // The store is read again on every call, so an emoji written through another Post
            // object for the same id is seen.
            return !TextUtils.isEmpty(translatedText);
        } finally {
            Registry.release();
        }
    }

    public void setSubject(String subject) { db.setLocation(subject); }

    public void setCaption(String caption) { db.setCaption(caption); }

    /**
     * Sets like for the post
     */
    public void like(Context context, final String text, FlowEvent flow) {

        // The emoji is written and cached before the request starts, so getTranslatedText returns
        // it at once, before LikeService_ has run.
        this.translator.setLikedEmoji(this.getPostId(), text);

        refreshTranslation();

        // Sets this post as the flow's source before the service receives it. The flow argument
        // must not be null.
        flow.setListener(new FlowPostSource(getPostId()));

        LikeService_.intent(context).setLike(true, getPostId(), text, flow).start();
    }

    public void unlike(Context context, FlowEvent flow) {
        // With no stored emoji there is nothing to undo, so no request is sent.
        if (!hasTranslation()) {
            return;
        }

        // An empty string clears the like; hasTranslation treats it the same as no entry.
        translator.setLikedEmoji(getPostId(), "");
        refreshTranslation();

        flow.setListener(new FlowPostSource(getPostId()));

        LikeService_.intent(context).setLike(false, getPostId(), "", flow).start();
    }

    public PictureModel toViewData(float width) {

        // The cast truncates the width, so 412.9 becomes 412 before a size is chosen.
        final PictureSize size = PictureSize.getByWidth((int) width);

        // The main URL follows the requested width. The other two are the best matches for the
        // fixed T188 and t320 sizes, and each is null when no stored picture is wide enough.
        return new PictureModel(getPostId(),getOwnerId(), getPictureUrl(size), ownerName, getPictureUrl(PictureSize.getT188()), getPictureUrl(PictureSize.t320));
    }

    public PictureModel toListItem() {

        Long id = db.getReact_to_res_id();
        // A missing height or width becomes 0. A row without a reply id yields null.
        int height = db.getReact_to_height() == null ? 0 : db.getReact_to_height();
        int width = db.getReact_to_width() == null ? 0 : db.getReact_to_width();
        return id == null ? null : new PictureModel(id, db.getReact_to_owner_id(), db.getReact_to_thum_pic(), db.getReact_to_username(), db.getReact_to_188size(), db.getReact_to_320size(), height, width);
    }

    public String getAuthor() {
        return db.getMedia_id();
    }

    public boolean isPinned() {
        // A null column counts as not pinned.
        return Boolean.TRUE.equals(db.getIs_clicked());
    }

    public void pin() {
        db.setIs_clicked(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Post post = (Post) o;

        // Equality rests only on the post id, so two Post objects over different rows with the
        // same id are equal.
        if (post.getPostId() != this.getPostId()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same resource id that equals compares, so equal posts hash alike.
        return db.getResource_id().hashCode();
    }

    /**
     * Broadcasts if the post is already stored and requests it from the server
     */
    public static void loadPost(Context context, long postId, boolean viaDeepLink, int gotoCommentId, FlowEvent flow) {

        // A stored copy, if one is found, is announced at once. The server request below is sent
        // whether or not the post was found.
        PostRepositoryImpl store = PostRepositoryImpl.getInstance(context);

        // check if post already stored
        Post post = store.getPost(postId);
        if (post != null) {
            Intent intent = new Intent("com.melrodex.shots.model.Post.LOAD_SINGLE_POST_FINISHED");
            // Only the post id goes into the intent, not the post itself.
            intent.putExtra("com.melrodex.shots.model.Post.ACTION_LOAD_SINGLE_POST_RES_ID", post.getPostId());

            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        // request full info from server
        PostService_.create(context).loadSinglePost(postId, viaDeepLink, gotoCommentId, flow).start();
    }

    public static void broadcastFromNotification(Context context, long resourceId, int commentId) {
        // Unlike loadPost, this neither checks storage nor starts a server request. It only
        // broadcasts the resource id and the comment id.
        Intent intent = new Intent("com.melrodex.shots.model.Post.LOAD_SINGLE_POST_FROM_NOTIFICATION");
        intent.putExtra("com.melrodex.shots.model.Post.ACTION_LOAD_SINGLE_POST_RES_ID", resourceId);
        intent.putExtra("com.melrodex.shots.model.Post.EXTRA_NOTIFICATION_NUMBER", commentId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
