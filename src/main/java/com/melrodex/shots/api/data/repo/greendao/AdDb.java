package com.melrodex.shots.api.data.repo.greendao;

/**
 * Plain holder for one ad row. It checks nothing, so any field may be null except the clicked
 * flag, which starts false.
 */
public class AdDb {

    /**
     * Boxed, so null is a valid value here. Check it before unboxing to a long.
     */
    private Long id;
    private String title;
    private String text;
    private String imageUrl;
    private String thumbUrl;
    private String linkUrl;
    private String advertiser;
    private String category;
    private String type;
    private String position;
    private String action;
    private String actionUrl;
    private String label;
    private String buttonText;
    private String backgroundColor;
    private String iconUrl;
    /**
     * expireTime and createdAt are boxed and may be null. Unboxing a null one throws
     * NullPointerException.
     */
    private Long expireTime;
    private String extra;
    private String language;
    private String region;
    private String trackingUrl;
    private Long createdAt;
    /**
     * Primitive, so it is never null and reads false on a new object.
     */
    private boolean clicked;

    public AdDb() {
    }

    /**
     * Arguments are assigned in field order: 23 parameters, most of them String. Swapping two
     * neighbours still compiles and silently puts values in the wrong fields, so callers must
     * follow this exact order.
     */
    public AdDb(Long id,String title,String text,String imageUrl,String thumbUrl,String linkUrl,String advertiser,String category,String type,String position,String action,String actionUrl,String label,String buttonText,String backgroundColor,String iconUrl,Long expireTime,String extra,String language,String region,String trackingUrl,Long createdAt,boolean clicked
){this.id=id;this.title=title;this.text=text;this.imageUrl=imageUrl;this.thumbUrl=thumbUrl;this.linkUrl=linkUrl;this.advertiser=advertiser;this.category=category;this.type=type;this.position=position;this.action=action;this.actionUrl=actionUrl;this.label=label;this.buttonText=buttonText;this.backgroundColor=backgroundColor;this.iconUrl=iconUrl;this.expireTime=expireTime;this.extra=extra;this.language=language;this.region=region;this.trackingUrl=trackingUrl;this.createdAt=createdAt;this.clicked=clicked;}

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final String getAdvertiser() {
        return this.advertiser;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getAction() {
        return this.action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final Long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getTrackingUrl() {
        return this.trackingUrl;
    }

    public final void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * No method here sets the flag to false. After markClicked has run, false comes back only by
     * building a new object through the full constructor.
     */
    public final boolean isClicked() {
        return this.clicked;
    }

    // Always sets the flag, whatever the argument.
    public final void markClicked(boolean clicked) {
        this.clicked = true;
    }
}
