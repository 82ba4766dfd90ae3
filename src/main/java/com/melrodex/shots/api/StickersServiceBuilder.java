/*
 * Builds an AndroidAnnotations service intent aimed at StickersService_; loadStickers() sets its
 * only action, loadStickerPacks, with no extras, and the caller then starts the intent.
 */
package com.melrodex.shots.api;

import android.content.Context;

/**
 * Builds the start request for StickersService_.
 */
public final class StickersServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<StickersServiceBuilder> {

    public StickersServiceBuilder(Context context) {
        super(context, StickersService_.class);
    }

    /**
     * Refreshes the sticker packs from the backend; takes no extras.
     */
    public final StickersServiceBuilder loadStickers() {
        action("loadStickerPacks");
        return this;
    }
}
