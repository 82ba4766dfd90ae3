/*
 * Holds one sticker pack as a plain data object with nine fields. They are filled either by the
 * full constructor in column order or one by one through the setters. The primitive fields are
 * packID, packWidthScale, packVersion and orderKey; they default to 0 after the no-argument
 * constructor. The others are references and start as null.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table STICKER_PACK_DB: one field per column, in column order.
 */
public class StickerPackDb {

    /**
     * packID is a primitive long, so it can never be null and reads 0 when unset.
     */
    private long packID;
    private String packName;
    private float packWidthScale;
    /**
     * isFreePack is a boxed Boolean. Using it directly in a condition throws NullPointerException
     * when it was never set.
     */
    private Boolean isFreePack;
    private int packVersion;
    private String packIcon;
    private String productID;
    private String packUrl;
    /**
     * orderKey is a plain int. Two packs can hold the same value because nothing here keeps it
     * unique.
     */
    private int orderKey;

    public StickerPackDb() {
    }

    public StickerPackDb(long packID, String packName, float packWidthScale, Boolean isFreePack, int packVersion, String packIcon, String productID, String packUrl, int orderKey) {
        this.packID = packID;
        this.packName = packName;
        this.packWidthScale = packWidthScale;
        this.isFreePack = isFreePack;
        this.packVersion = packVersion;
        this.packIcon = packIcon;
        this.productID = productID;
        this.packUrl = packUrl;
        this.orderKey = orderKey;
    }

    public long getPackID() {
        return packID;
    }

    public void setPackID(long packID) {
        this.packID = packID;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public float getPackWidthScale() {
        return packWidthScale;
    }

    public void setPackWidthScale(float packWidthScale) {
        this.packWidthScale = packWidthScale;
    }

    public Boolean getIsFreePack() {
        return isFreePack;
    }

    public void setIsFreePack(Boolean isFreePack) {
        this.isFreePack = isFreePack;
    }

    public int getPackVersion() {
        return packVersion;
    }

    public void setPackVersion(int packVersion) {
        this.packVersion = packVersion;
    }

    public String getPackIcon() {
        return packIcon;
    }

    public void setPackIcon(String packIcon) {
        this.packIcon = packIcon;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public int getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(int orderKey) {
        this.orderKey = orderKey;
    }
}
