/*
 * Gson shape of an ad's display panel: colors, title and heading text, plus an optional icon, user
 * and button that AdResource copies into AdDb.
 */
package com.melrodex.shots.apiModels;

public class AdResourcePanel {

    public String background_color;
    public String foreground_color;

    public String title;
    public String title_color;

    public String heading;
    public String heading_color;

    public AdResourcePanelBackgroundIcon background_icon;
    public GeneralUser user;
    public AdResourcePanelButton button;
}
