/*
 * Displays a web page in a WebView, with a toolbar for back, forward and options. The constructor
 * takes the title and urls directly, or from a stored post when a positive post id is found.
 * Base-class hooks inflate the layout, configure WebView settings and clients, attach the toolbar
 * listeners and load the page. A resumed flag pairs WebView onResume and onPause across window
 * attach and detach and two lifecycle callbacks. Chosen website options arrive as events and go to
 * the option handler.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.common.utils.WebsiteOptionHandler;
import com.melrodex.shots.common.utils.WebsiteOptionHandler.WEBSITE_OPTIONS;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.model.Post;
import com.shots.android.R;

/**
 * A view that shows a website in a WebView.
 */
public class WebsiteView extends BaseView {

	@Bind(R.id.ab_chat_icon) ImageView abChatIcon;
	@Bind(R.id.ab_forward_icon) ImageView abForwardIcon;
	@Bind(R.id.loading_spinner) ProgressBar loadingSpinner;
	@Bind(R.id.webview) WebView webView;

	@Bind(R.id.first_share_container) View firstShareContainer;
	@Bind(R.id.first_share_user) TextView firstShareUser;

	/**
	 * Tracks whether the WebView is running, so repeated resume or pause calls reach the WebView
	 * only once per state change.
	 */
	private boolean resumed = false;

	String sourceUrl;
	String pageUrl;
	String pageTitle;
	/**
	 * Stays 0 unless a post was loaded, and the forward icon is shown only when it is positive.
	 */
	long forwardTargetId;

	boolean historyEnabled = true;
	boolean errorShown = false;

	/**
	 * Replaced on each showWebsiteOptions call with a handler built from the current page url,
	 * source url and forward id; onEvent sends chosen options to the latest one.
	 */
	WebsiteOptionHandler optionHandler;

	// Passes the current page url to the url handler.
	void handlePageUrl() {
		LinkShareManager.getInstance(context).shareLink(pageUrl);
	}

	// Creates the option handler for the current page and shows its options.
	void showWebsiteOptions() {
		optionHandler = new WebsiteOptionHandler(context, pageUrl, sourceUrl, forwardTargetId);
		optionHandler.showOptions();
	}

	void showLoadingTitle() {
		abTitleView.setText(R.string.loading_ellipsis);
	}

	// Shows the page title, falling back to the page url.
	void showPageTitle() {
		// An empty or null title falls back to the url; when both are empty, the toolbar keeps its
		// current text, such as the loading text.
		if (!TextUtils.isEmpty(pageTitle)) {
			abTitleView.setText(pageTitle);
		}
		else if (!TextUtils.isEmpty(pageUrl)) {
			abTitleView.setText(pageUrl);
		}
	}

	/* ACTIVITY CALLBACKS */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching resumes and detaching pauses; the resumed flag keeps these from repeating the
		// work of the lifecycle callbacks below.
		resumeWebView();
	}

	@Override
	protected void onDetachedFromWindow() {
		pauseWebView();
		super.onDetachedFromWindow();
	}

	@Override
	public final void getTimerInSecondShot() {
		super.getTimerInSecondShot();
		resumeWebView();
	}

	@Override
	public final void getSenderIdFromBranchIo() {
		pauseWebView();
		super.getSenderIdFromBranchIo();
	}

	@Override
	public void onEvent(ActionSelectedEvent event) {
		// Only actions of the website option type are handled; null events, null actions and other
		// action types are ignored.
		if (event != null && event.getAction() != null && event.getAction() instanceof WEBSITE_OPTIONS) {
			optionHandler.handleOption((WEBSITE_OPTIONS) event.getAction());
		}
	}

	public WebsiteView(Context context, long postId, String title, String categoryUrl, String kindUrl, String linkUrl) {
		super(context);

		pageTitle = title;
		pageUrl = categoryUrl;
		sourceUrl = kindUrl;

		// A post id of 0 or less, or one not found in the repository, keeps the passed title and
		// urls; otherwise the post's fields replace them.
		if (postId > 0) {
			final Post post = PostRepositoryImpl.getInstance(context).getPost(postId);
			if (post != null) {
				forwardTargetId = post.getPostId();
				pageUrl = post.getCategory();
				sourceUrl = post.getKind();
				pageTitle = post.getCaptionText();
				linkUrl = post.getLinkUrl();

				final boolean isSender = post.isOwn();

				final long displayId = post.getOwnerId();
				BuddyRepositoryImpl.getInstance(this.context).getBuddy(displayId);
			}
		}
	}

	@Override
	protected final void getFollowUsOnInstagram() {
		LayoutInflater.from(context).inflate(R.layout.f_webview, this);
	}

	@Override
	protected final void getLastUsedFilter() {
		//Nothing
	}

	@Override
	protected final void getBackgroundTime() {
		super.getBackgroundTime();

		//Toolbar icons
		abTitleView.setVisibility(VISIBLE);
		// Starts with the constructor's title, which may be null.
		abTitleView.setText(pageTitle);
		abBackArrowNavigation.setVisibility(VISIBLE);
		abBackArrowNavigation.setOnClickListener(new WebsiteReloadClickListener(this));

		abChatIcon.setVisibility(GONE);

		// A forward listener is attached only when a post supplied a positive id; otherwise the
		// icon is hidden.
		if (forwardTargetId > 0) {
			abForwardIcon.setVisibility(VISIBLE);
			abForwardIcon.setOnClickListener(new WebsiteFirstClickListener(this));
		}
		else {
			abForwardIcon.setVisibility(GONE);
		}

		abRightIcon.setOnClickListener(new WebsiteSecondClickListener(this));

	}

	/* LIFECYCLE */
	private void resumeWebView() {
		// A no-op when already resumed, so onResume runs once until a pause clears the flag.
		if (!resumed) {
			resumed = true;
			webView.onResume();
		}
	}

	private void pauseWebView() {
		// Only a resumed WebView is paused; clearing the flag lets a later resume call onResume
		// again.
		if (resumed) {
			resumed = false;
			// Stop loading before pausing the WebView.
			webView.stopLoading();
			webView.onPause();
		}
	}

	/* SETUP */
	@Override
	protected final void getMorePeopleWarning() {
		// DOM storage and JavaScript are enabled, and both clients are built with this view.
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebsiteWebViewClient(this));
		webView.setWebChromeClient(new WebsiteChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);

		// Zoom on page
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false); // API 11+, don't show the zoom controls

		WebSettings webSettings = webView.getSettings();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, secure pages may load insecure subresources.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		// Append the app's identifier to the user agent, if there is one.
		String userAgent = webView.getSettings().getUserAgentString();
		// Appends the formatted app token to the default agent with one space, so agent A becomes
		// A followed by the token; a null agent is replaced by the token alone.
		final String shotsAgent = String.format("Shots for Android/%s (%s)", "6.0", "930");
		userAgent = (userAgent != null) ? userAgent + " " + shotsAgent : shotsAgent;
		webView.getSettings().setUserAgentString(userAgent);

		// Key presses on the WebView go to a listener built with this view.
		webView.setOnKeyListener(new WebViewBackKeyListener(this));

		// Let the WebView scale page to fit the view by default.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
	}

	@Override
	protected final void getShotMode() {
		firstShareContainer.setVisibility(GONE);

		// Marks the WebView resumed before loading, so a later attach skips onResume and a detach
		// will pause it.
		resumed = true;
		webView.loadUrl(pageUrl);
	}

}
