/*
 * Holds one pack's fields under their backend names; getStickerPackDb builds a fresh row on each
 * call, passing the fields in the order the StickerPackDb constructor takes them.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.data.repo.greendao.StickerPackDb;

/**
 * A sticker pack as the backend lists it. getStickerPackDb gives the row that is stored for it.
 */
public class StickerPackInfo {

    public long id;
    public String name;
    public float width_scale;
    public boolean is_free;
    public int version;
    public String icon;
    public String product_id;
    public String url;
    public int order;

    public StickerPackDb getStickerPackDb() {
        return new StickerPackDb(id, name, width_scale, is_free, version, icon, product_id, url, order);
    }
}
