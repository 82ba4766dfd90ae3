/*
 * Turns an ad received from the server into a local AdDb row, copying the ad id, template and
 * whichever panel, button, icon and user details are present. The row is built on the first
 * getAdDb call and reused afterwards.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.AdDb;

public class AdResource {

    public String id;
    public String name;
    public String template;
    public AdResourcePanel panel;

    private AdDb adDb;

    /**
     * Returns the same AdDb instance on every call, so changes made to it, such as the feed time
     * set by HomeFeedResponse, stay on the object that callers later store.
     */
    public AdDb getAdDb() {
        if (adDb == null) {
            adDb = getAdDbFromApiModel();
        }

        return adDb;
    }

    private AdDb getAdDbFromApiModel() {
        AdDb adDb = new AdDb();
        adDb.setAdId(this.id);
        adDb.setTemplate(this.template);

        // A missing panel, button, icon or user leaves the matching AdDb fields at their defaults
        // rather than failing.
        if (panel != null) {
            adDb.setBackgroundColor(panel.background_color);
            adDb.setForegroundColor(panel.foreground_color);
            adDb.setTitle(panel.title);
            adDb.setTitleColor(panel.title_color);
            adDb.setHeading(panel.heading);
            adDb.setHeadingColor(panel.heading_color);

            if (panel.button != null) {
                adDb.setButtonCaption(panel.button.caption);
                adDb.setButtonActionType(panel.button.action_type);
                adDb.setButtonAction(panel.button.action);
                adDb.setButtonActionColor(panel.button.action_color);
            }

            if (panel.background_icon != null) {
                adDb.setBackgroundIcon80(panel.background_icon.icon_80);
                adDb.setBackgroundIcon160(panel.background_icon.icon_160);
                adDb.setBackgroundIcon320(panel.background_icon.icon_320);
            }

            GeneralUser generalUser = panel.user;
            if (generalUser != null) {
                adDb.setUserId(generalUser.id);
                adDb.setUserFirstName(generalUser.fname);
                adDb.setUserLastName(generalUser.lname);
                adDb.setUsername(generalUser.username);
                adDb.setUserProfilePhotoBig(generalUser.profile_photo_big);
            }
        }

        return adDb;
    }
}
