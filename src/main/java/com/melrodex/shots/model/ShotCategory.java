/*
 * A mutable bag of camera settings whose public fields default to false, 0 or null until set; its
 * serialized form is what queued uploads keep.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

/**
 * The camera settings one shot was taken with. It is stored serialized with a queued upload and
 * sent as the shot's metadata.
 */
public class ShotCategory implements Serializable {

    public boolean backCamera;
    public boolean flashOn;
    public int timer;
    public String filter;
    public double enhanceValue;
    public int rotation;
    public boolean flip;
    public int retakes;

}
