/*
 * Adds the list of sticker pack descriptions to the standard reply fields.
 */
package com.melrodex.shots.apiModels;

/**
 * The reply to a sticker pack request: the packs the backend lists.
 */
public class StickerPackResponse extends ShotsServerResponse {
    public java.util.List<com.melrodex.shots.model.StickerPackInfo> packs;
}
