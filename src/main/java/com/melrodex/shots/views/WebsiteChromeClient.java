/*
 * Chrome client that mirrors the WebView's load progress onto WebsiteView's loadingSpinner.
 */
package com.melrodex.shots.views;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebsiteChromeClient extends WebChromeClient {
    private WebsiteView website;

    WebsiteChromeClient(WebsiteView website) {
        super();
        this.website = website;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The value runs from 0 to 100, as WebChromeClient reports it.
        website.loadingSpinner.setProgress(newProgress);
    }
}
