/*
 * Key listener for a WebView that turns the back key into going back in page history.
 */
package com.melrodex.shots.views;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

final class WebViewBackKeyListener implements View.OnKeyListener {
    WebViewBackKeyListener(WebsiteView website) {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN keeps one back press from going back twice, since the
        // matching key-up is also delivered.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener must be set on a WebView, or this cast throws.
            WebView webView = (WebView) v;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    break;
            }
        }
        // Returning false lets the back key get default handling once there is no page history
        // left.
        return false;
    }
}
