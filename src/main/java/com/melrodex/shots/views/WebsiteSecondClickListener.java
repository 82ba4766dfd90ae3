/*
 * Click handler that opens the page options by calling WebsiteView.showWebsiteOptions.
 */
package com.melrodex.shots.views;

import android.view.View;

final class WebsiteSecondClickListener implements View.OnClickListener {
    private WebsiteView website;

    WebsiteSecondClickListener(WebsiteView website) {
        this.website = website;
    }

    @Override
    public final void onClick(View view) {
        website.showWebsiteOptions();
    }
}
