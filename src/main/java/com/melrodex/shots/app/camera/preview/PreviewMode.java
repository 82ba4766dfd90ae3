/*
 * Lists the three preview modes; the sticker touch handler acts only in STICKERS.
 */
package com.melrodex.shots.app.camera.preview;

enum PreviewMode {
    PREVIEW,
    SETTINGS,
    STICKERS
}
