/*
 * Closes the caption screen when the back button is tapped, without setting a result.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private ShareCaptionActivity owner;

    CancelClickListener(ShareCaptionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }
}
