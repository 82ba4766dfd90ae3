/*
 * Click handler that calls WebsiteView.handlePageUrl for the current page.
 */
package com.melrodex.shots.views;

import android.view.View;

final class WebsiteFirstClickListener implements View.OnClickListener {
    private WebsiteView website;

    WebsiteFirstClickListener(WebsiteView website) {
        this.website = website;
    }

    @Override
    public final void onClick(View view) {
        website.handlePageUrl();
    }
}
