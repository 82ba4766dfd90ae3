/*
 * Holds ad icon values whose JSON keys are numeric strings, mapped to named fields by
 * SerializedName.
 */
package com.melrodex.shots.apiModels;

import com.google.gson.annotations.SerializedName;

public class AdResourcePanelBackgroundIcon {

    @SerializedName("80")
    public String icon_80;

    @SerializedName("160")
    public String icon_160;

    @SerializedName("320")
    public String icon_320;

}
