package com.melrodex.shots.apiModels;

/**
 * The reply to a sticker pack request. Nothing reads more than the envelope.
 */
public class StickerPackResponse extends ShotsServerResponse {
}
