/*
 * Click handler that calls WebsiteView.getUploadLocation when the reload button is clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

final class WebsiteReloadClickListener implements View.OnClickListener {
    private WebsiteView website;

    WebsiteReloadClickListener(WebsiteView website) {
        this.website = website;
    }

    @Override
    public final void onClick(View view) {
        website.getUploadLocation();
    }
}
