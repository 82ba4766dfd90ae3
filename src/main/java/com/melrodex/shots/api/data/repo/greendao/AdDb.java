/*
 * Plain holder for one ad entry: layout template and color strings, a title and heading with their
 * colors, a button caption with action type, action and color, three background icon strings, flat
 * copies of a user's id, names and large profile photo, a closed flag and a feed time. Each getter
 * returns its field unchanged and each setter overwrites it, with no parsing or validation.
 * getCreatedAt has no field of its own and reads feedTime, so setFeedTime changes what both
 * getters return.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table AD_DB.
 */
public class AdDb {

    /**
     * Boxed Long, so it stays null until a value is set, unlike the primitive userId and feedTime
     * below.
     */
    private Long id;
    /**
     * Separate string key held next to the numeric id; nothing here ties the two together.
     */
    private String ad_id;
    private String template;
    private String backgroundColor;
    private String foregroundColor;
    private String title;
    private String titleColor;
    private String heading;
    private String headingColor;
    private String buttonCaption;
    private String buttonActionType;
    private String buttonAction;
    private String buttonActionColor;
    private String backgroundIcon80;
    private String backgroundIcon160;
    private String backgroundIcon320;
    /**
     * Primitive long, so an AdDb built with the no-argument constructor reports user id 0, not
     * null.
     */
    private long userId;
    private String userFirstName;
    private String userLastName;
    private String username;
    private String userProfilePhotoBig;
    /**
     * Accessed as isHasClosed and setHasClosed; it defaults to false until set.
     */
    private boolean has_closed;
    /**
     * Also returned by getCreatedAt, so one value drives both getters.
     */
    private long feedTime;

    /**
     * Leaves every object field null, the two long fields at 0 and the closed flag false until
     * setters are called.
     */
    public AdDb() {
    }

    /**
     * Arguments are positional in field declaration order. Many neighbours are Strings, so
     * swapping two of them still compiles and silently stores colors or captions in the wrong
     * field.
     */
    public AdDb(Long id, String ad_id, String template, String backgroundColor, String foregroundColor, String title, String titleColor, String heading, String headingColor, String buttonCaption, String buttonActionType, String buttonAction, String buttonActionColor, String backgroundIcon80, String backgroundIcon160, String backgroundIcon320, long userId, String userFirstName, String userLastName, String username, String userProfilePhotoBig, boolean has_closed, long feedTime) {
        this.id = id;
        this.ad_id = ad_id;
        this.template = template;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.title = title;
        this.titleColor = titleColor;
        this.heading = heading;
        this.headingColor = headingColor;
        this.buttonCaption = buttonCaption;
        this.buttonActionType = buttonActionType;
        this.buttonAction = buttonAction;
        this.buttonActionColor = buttonActionColor;
        this.backgroundIcon80 = backgroundIcon80;
        this.backgroundIcon160 = backgroundIcon160;
        this.backgroundIcon320 = backgroundIcon320;
        this.userId = userId;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.username = username;
        this.userProfilePhotoBig = userProfilePhotoBig;
        this.has_closed = has_closed;
        this.feedTime = feedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors drop the underscore: getAdId and setAdId work on the ad_id field.
     */
    public String getAdId() {
        return ad_id;
    }

    public void setAdId(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeadingColor() {
        return headingColor;
    }

    public void setHeadingColor(String headingColor) {
        this.headingColor = headingColor;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public String getButtonActionType() {
        return buttonActionType;
    }

    public void setButtonActionType(String buttonActionType) {
        this.buttonActionType = buttonActionType;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public String getButtonActionColor() {
        return buttonActionColor;
    }

    public void setButtonActionColor(String buttonActionColor) {
        this.buttonActionColor = buttonActionColor;
    }

    public String getBackgroundIcon80() {
        return backgroundIcon80;
    }

    public void setBackgroundIcon80(String backgroundIcon80) {
        this.backgroundIcon80 = backgroundIcon80;
    }

    public String getBackgroundIcon160() {
        return backgroundIcon160;
    }

    public void setBackgroundIcon160(String backgroundIcon160) {
        this.backgroundIcon160 = backgroundIcon160;
    }

    public String getBackgroundIcon320() {
        return backgroundIcon320;
    }

    public void setBackgroundIcon320(String backgroundIcon320) {
        this.backgroundIcon320 = backgroundIcon320;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserProfilePhotoBig() {
        return userProfilePhotoBig;
    }

    public void setUserProfilePhotoBig(String userProfilePhotoBig) {
        this.userProfilePhotoBig = userProfilePhotoBig;
    }

    /**
     * Reads the has_closed field, which has no setter besides setHasClosed and the full
     * constructor.
     */
    public boolean isHasClosed() {
        return has_closed;
    }

    public void setHasClosed(boolean has_closed) {
        this.has_closed = has_closed;
    }

    public long getFeedTime() {
        return feedTime;
    }

    public void setFeedTime(long feedTime) {
        this.feedTime = feedTime;
    }

    // The name the ad card sorts by.
    public long getCreatedAt() {
        // No separate creation time is stored. Calling setFeedTime(1000) makes both getFeedTime
        // and getCreatedAt return 1000.
        return feedTime;
    }
}
