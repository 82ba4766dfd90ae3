/*
 * WebView client that hands non-http links to other apps and drives WebsiteView's title and
 * spinner through two shared flags. onPageStarted clears historyEnabled, shows the loading title
 * and the spinner. A URL change inside WebView that arrives while historyEnabled is still false
 * sets errorShown. At onPageFinished the page title is shown and the spinner hidden only when
 * errorShown is clear; otherwise errorShown is cleared instead.
 */
package com.melrodex.shots.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebsiteWebViewClient extends WebViewClient {
    private WebsiteView website;

    WebsiteWebViewClient(WebsiteView website) {
        super();
        this.website = website;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // non-http links are handed to an external activity
        if (url != null && !url.startsWith("http")) {
            // The prefix check on "http" also covers https, so only other schemes open through
            // ACTION_VIEW; true then stops the WebView from loading it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }

        // Example: a page starts, which clears historyEnabled, and then changes URL before
        // finishing; errorShown is set here, so the next onPageFinished skips the title and
        // spinner update and clears errorShown.
        if (!website.historyEnabled) {
            website.errorShown = true;
        }
        // Cleared on every http load, so only a finished page can set it back.
        website.historyEnabled = false;

        // A null URL also ends here, so the WebView loads it itself.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared at each start so a finish for an earlier page cannot count for this one.
        website.historyEnabled = false;
        website.showLoadingTitle();
        website.loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // historyEnabled turns true only when no error was flagged during this load.
        if (!website.errorShown) {
            website.historyEnabled = true;
        }
        if (website.historyEnabled && !website.errorShown) {
            website.showPageTitle();
            website.loadingSpinner.setVisibility(View.GONE);
        } else {
            // One flagged URL change skips one finish; the next finish without a new flag shows
            // the title and hides the spinner.
            website.errorShown = false;
        }
    }
}
