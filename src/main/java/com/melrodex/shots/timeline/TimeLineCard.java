/*
 * Timeline entry that wraps one source object (a post, ad, upload, link upload or profile) and
 * tags it with a card type. Each constructor sets the type and then computes the sort time once.
 * compareTo orders cards newest first. Profile cards get Long.MAX_VALUE so they come before all
 * others, while cards built from a type alone sort as 0.
 */
package com.melrodex.shots.timeline;

import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.model.UserSession;

public final class TimeLineCard implements Comparable {

    private Post post;
    private AdDb adData;
    private UploadFile uploadItem;
    private UploadingLink uploadLinkItem;
    private BuddyWrapper buddyProfile;
    private UserSession myProfile;

    /**
     * Fixed at construction, so later changes to the wrapped object do not reorder the card.
     */
    private long sortTime;

    public boolean highlighted;

    public FlowEvent flowItem;

    private TimeLineCardType cardType;

    public TimeLineCard(Post post, FlowEvent flowItem) {
        this.post = post;
        this.flowItem = flowItem;

        // Posts split into link cards and post cards here, but both sort by the post timestamp.
        if (post.isLink()) {
            this.cardType = TimeLineCardType.LINK_CARD;
        } else {
            this.cardType = TimeLineCardType.POST_CARD;
        }

        computeSortTime();
    }

    public TimeLineCard(AdDb adData) {
        this.adData = adData;
        this.cardType = TimeLineCardType.AD_CARD;
        computeSortTime();
    }

    public TimeLineCard(UploadFile uploadItem) {
        this.uploadItem = uploadItem;
        this.cardType = TimeLineCardType.UPLOAD_CARD;
        computeSortTime();
    }

    public TimeLineCard(UploadingLink uploadLinkItem) {
        this.uploadLinkItem = uploadLinkItem;
        this.cardType = TimeLineCardType.UPLOAD_LINK_CARD;
        computeSortTime();
    }

    public TimeLineCard(BuddyWrapper buddyProfile) {
        this.buddyProfile = buddyProfile;
        this.cardType = TimeLineCardType.BUDDY_PROFILE;
        computeSortTime();
    }

    public TimeLineCard(UserSession myProfile) {
        this.myProfile = myProfile;
        this.cardType = TimeLineCardType.MY_PROFILE;
        computeSortTime();
    }

    /**
     * Used for placeholder cards: no source object is set, so the sort time is 0 and the card
     * falls after every card with a positive time.
     */
    public TimeLineCard(TimeLineCardType cardType) {
        this.cardType = cardType;
        computeSortTime();
    }

    public final Post getPost() {
        return post;
    }

    public final AdDb getAdData() {
        return adData;
    }

    public final UploadFile getUploadItem() {
        return uploadItem;
    }

    public final UploadingLink getUploadLinkItem() {
        return uploadLinkItem;
    }

    public final BuddyWrapper getBuddyProfile() {
        return buddyProfile;
    }

    public final UserSession getMyProfile() {
        return myProfile;
    }

    public final TimeLineCardType getCardType() {
        return cardType;
    }

    private void computeSortTime() {
        long sortVal = 0L;

        // LOADING_SPINNER and NO_POSTS have no case here and keep 0.
        switch (cardType) {
            case AD_CARD:
                sortVal = (adData != null) ? adData.getCreatedAt() : 0L;
                break;
            case BUDDY_PROFILE:
                // Profile cards take the largest long, so they come before every dated card; two
                // profile cards compare equal.
                sortVal = (buddyProfile != null) ? Long.MAX_VALUE : 0L;
                break;
            case LINK_CARD:
                sortVal = (post != null) ? post.getTimestamp() : 0L;
                break;
            case POST_CARD:
                sortVal = (post != null) ? post.getTimestamp() : 0L;
                break;
            case MY_PROFILE:
                sortVal = (myProfile != null) ? Long.MAX_VALUE : 0L;
                break;
            case UPLOAD_CARD:
                // Upload timestamps are multiplied by 1000 before use; for example, 1,500 becomes
                // 1,500,000.
                sortVal = (uploadItem != null) ? (uploadItem.timestamp * 1000L) : 0L;
                break;
            case UPLOAD_LINK_CARD:
                sortVal = (uploadLinkItem != null) ? (uploadLinkItem.timestamp * 1000L) : 0L;
                break;
        }

        this.sortTime = sortVal;

    }

    @Override
    public final int compareTo(Object another) {
        TimeLineCard that = (TimeLineCard) another;
        long thisSortTime = (this == null) ? 0L : sortTime;
        long thatSortTime = (that == null) ? 0L : that.sortTime;
        // Descending order: a larger sort time returns -1, so sorting puts it first. Example: this
        // 2000 and that 1000 give a diff of 1000, so the result is -1.
        long diff = thisSortTime - thatSortTime;

        return (diff > 0L) ? -1 : (diff < 0L) ? 1 : 0;
    }

    public enum TimeLineCardType {
        POST_CARD,
        AD_CARD,
        UPLOAD_CARD,
        UPLOAD_LINK_CARD,
        BUDDY_PROFILE,
        MY_PROFILE,
        LOADING_SPINNER,
        NO_POSTS,
        LINK_CARD,
    }

}
