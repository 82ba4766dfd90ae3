/*
 * Base screen for Instagram sign-in. loadAuthPage opens the implicit-grant authorize page in the
 * WebView with AuthRedirectClient watching redirects, and registers AuthResultReceiver for the
 * success and failure broadcasts until onDestroy. A subclass must set clientId, redirectUrl,
 * actionType and webView before loadAuthPage runs.
 */
package com.melrodex.shots.friends;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.melrodex.shots.ToolbarActivity;
import com.melrodex.shots.events.InstagramLoginEvent;
import com.melrodex.shots.ui.components.ProgressDialogHelper;

public class InstagramAuthActivity extends ToolbarActivity {

    static final String logTag = InstagramAuthActivity.class.getSimpleName();
    /**
     * Chooses the service call made with the token; stays 0 unless the launching intent sets it.
     */
    int actionType;
    WebView webView;
    String clientId;
    String redirectUrl;
    final ProgressDialogHelper loadingIndicator = new ProgressDialogHelper();
    private final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
    private final BroadcastReceiver resultReceiver = new AuthResultReceiver(this);

    public InstagramAuthActivity() {
        super(true, true, true);
    }

    final void loadAuthPage() {
        // Dropping all cookies makes the authorize page ask for credentials instead of reusing an
        // earlier Instagram session.
        CookieManager.getInstance().removeAllCookie();
        webView.setWebViewClient(new AuthRedirectClient(this));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // response_type=token makes Instagram return the token in the redirect URL's fragment,
        // which is where AuthRedirectClient looks for it.
        String authUrl = String.format
                ("https://instagram.com/oauth/authorize/?client_id=%s&redirect_uri=%s&response_type=token",
                        clientId, redirectUrl);
        webView.loadUrl(authUrl);
        loadingIndicator.show(this);
        broadcastManager.registerReceiver(resultReceiver, new IntentFilter("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_SUCCEEDED"));
        // Both filters register the same receiver, and the single unregister in onDestroy removes
        // it for both.
        broadcastManager.registerReceiver(resultReceiver, new IntentFilter("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_FAILED"));
    }

    @Override
    protected final void initViews() {
        super.initViews();
        backButton.setVisibility(android.view.View.VISIBLE);
        titleView.setVisibility(android.view.View.VISIBLE);
        secondaryTitleView.setVisibility(android.view.View.GONE);
    }


    @Override
    public void onBackPressed() {
        de.greenrobot.event.EventBus.getDefault().post(new InstagramLoginEvent(0));
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
}
