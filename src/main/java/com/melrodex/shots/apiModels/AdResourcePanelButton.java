/*
 * Gson shape of an ad panel's button, copied field by field into AdDb.
 */
package com.melrodex.shots.apiModels;

public class AdResourcePanelButton {

    public String caption;
    public String action_type;
    public String action;
    public String action_color;

}
