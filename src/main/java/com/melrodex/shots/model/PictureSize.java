/*
 * Named image widths, plus a lookup that picks a size near a requested width.
 */
package com.melrodex.shots.model;

public enum PictureSize {
    t188(188),
    t320(320),
    thump(400),
    t640(640),
    base(1280);
    public final int width;

    PictureSize(int width) {
        this.width = width;
    }

    public static PictureSize getSmallVersion() {
        return t320;
    }

    public static PictureSize getT188() {
        return t188;
    }

    /**
     * Stops at the first midpoint of adjacent widths that is at or above targetWidth. For example,
     * 500 fails 254 and 360 but fits 520, giving thump. Above 960 nothing matches, and base is
     * swapped for t640.
     */
    public static PictureSize getByWidth(int targetWidth) {
        PictureSize res = PictureSize.base;
        for (int i = 1; i < PictureSize.values().length; i++) {
            if (targetWidth <= (PictureSize.values()[i - 1].width
                    + PictureSize.values()[i].width) / 2) {
                res = PictureSize.values()[i - 1];
                break;
            }
        }
        return res == PictureSize.base ? PictureSize.t640 : res;
    }
}
