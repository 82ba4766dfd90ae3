/*
 * Shows Copy, Share and Open in browser options for a web link and performs the chosen one. Copy
 * and share both build their link text from the stored title and URL with the same helper call.
 * Share sends a plain-text chooser intent whose subject is a configured template filled with the
 * current user's username, and it carries the post id under POST_ID_EXTRA.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebsiteOptionHandler
{
    /**
     * The key is prefixed with the class name, giving
     * "com.melrodex.shots.common.utils.WebsiteOptionHandler.POST_ID".
     */
    public static final String POST_ID_EXTRA = WebsiteOptionHandler.class.getName() + ".POST_ID";

    private Context context;
    private String url;
    private String title;
    private long postId;
    /**
     * Read only by SHARE_VIA, for the subject template.
     */
    private ShotsFeaturePreferences appConfig;

    public WebsiteOptionHandler(Context context, String url, String title, long postId)
    {
        this.context = context;
        this.url = url;
        this.title = title;
        this.postId = postId;
        this.appConfig = new ShotsFeaturePreferences(context);
    }

    public final void showOptions()
    {
        Map<Integer, WEBSITE_OPTIONS> options = new LinkedHashMap<Integer, WEBSITE_OPTIONS>();
        // Options menu
        options.put(R.string.copy, WEBSITE_OPTIONS.COPY);
        options.put(R.string.share, WEBSITE_OPTIONS.SHARE_VIA);
        options.put(R.string.open_in_browser, WEBSITE_OPTIONS.OPEN_IN_BROWSER);

        // The URL is the dialog payload; the menu order is Copy, Share, Open in browser.
        OptionsDialogFragment
                .newInstance(options, url)
                .show(((Activity)context).getFragmentManager(), "ListDialog");
    }

    public final void handleOption(WEBSITE_OPTIONS action)
    {
        switch (action)
        {
            case COPY:
                String linkCopy = android.support.v4.d.a_2.a(context, title, url);
                // The toast appears only when a non-empty link was actually copied.
                if (!TextUtils.isEmpty(linkCopy)) {
                    DeviceUtils.copyToClipboard(context, linkCopy);
                    Toast.makeText(context, R.string.link_copied_clipboard, Toast.LENGTH_SHORT).show();
                }
                break;
            case SHARE_VIA:
                // The cached user is read before the checks and supplies the username for the
                // subject.
                UserSession user = SingletonCurrentUserRepository.getInstance(context).getCachedUser();
                String linkShare = android.support.v4.d.a_2.a(context, title, url);
                if (context != null && !TextUtils.isEmpty(linkShare)) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                            String.format(appConfig.getTemplateSubject().get(), user.getUsername()));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, linkShare);
                    shareIntent.putExtra(POST_ID_EXTRA, postId);
                    // The chooser lets the user pick the target app under the fixed title "Share
                    // URL".
                    context.startActivity(Intent.createChooser(shareIntent, "Share URL"));
                }
                break;
            case OPEN_IN_BROWSER:
                // Opens the stored URL only when it is non-empty.
                if (context != null && !TextUtils.isEmpty(url)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);
                }
                break;
        }
    }

    public enum WEBSITE_OPTIONS
    {
        COPY,
        SHARE_VIA,
        OPEN_IN_BROWSER
    }
}
