/*
 * Watches the clipboard for a web URL and offers, in a dialog, to share it as a link upload.
 * checkClipboardLink reads the first non-e-mail URL from the clipboard, skips it if it equals the
 * last link stored in AppPreferences, and either shows the dialog from cached link info or starts
 * LinkInfoService to fetch it. Fetched info reaches the cache through onEvent, since the single
 * instance registers itself on the default EventBus; no dialog is shown at that moment, only on a
 * later check. Both dialog buttons record the link as the last one, and Share also queues the
 * upload.
 */
package com.melrodex.shots.common.utils;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.api.LinkInfoService_;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.event.LinkInfoFetchEvent;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds links in the clipboard and offers to share them.
 */
public class LinkShareManager {
    // Fetched link infos, keyed by link id.
    private HashMap<String, UploadingLink> linkInfos;
    /**
     * Holds the last clipboard link that was shared or declined, so that link is not offered
     * again.
     */
    private AppPreferences sharedLinkPrefs;
    /**
     * Application context, so the singleton holds no activity; dialogs instead use the context
     * each caller passes in.
     */
    private Context appContext;
    /**
     * Starts as an empty reference so dismissShareDialog works before any dialog exists, and lets
     * a closed dialog be collected.
     */
    private WeakReference<AlertDialog> shareDialog;

    private static LinkShareManager instance;

    /**
     * Double-checked creation: the context of the first call builds the instance and later
     * contexts are ignored. Bus registration happens once, right after construction.
     */
    public static LinkShareManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LinkShareManager.class) {
                if (instance == null) {
                    instance = new LinkShareManager(context);
                    EventBus.getDefault().register(instance);
                }
            }
        }
        return instance;
    }

    private LinkShareManager(Context context) {
        this.linkInfos = new HashMap<String, UploadingLink>();
        this.shareDialog = new WeakReference<AlertDialog>(null);
        this.appContext = context.getApplicationContext();
        this.sharedLinkPrefs = new AppPreferences(appContext);
    }

    /**
     * Called by EventBus for each LinkInfoFetchEvent; a later fetch for the same link id replaces
     * the earlier entry.
     */
    public synchronized void onEvent(LinkInfoFetchEvent event) {
        putLinkInfo(event.getLinkInfo());
    }

    public final synchronized void putLinkInfo(UploadingLink info) {
        linkInfos.put(info.getLinkId(), info);
    }

    public final synchronized UploadingLink getLinkInfo(String linkId) {
        return linkInfos.get(linkId);
    }

    public final synchronized void clearLinkInfos() {
        linkInfos.clear();
    }

    public final synchronized void checkClipboardLink(final Context preExistingContext) {
        final String link = readClipboardUrl(preExistingContext);
        // Also returns when the clipboard holds no URL, so a copied e-mail address alone triggers
        // nothing.
        if (TextUtils.isEmpty(link) || TextUtils.equals(link, sharedLinkPrefs.getLastLinkFromClipboard().get())) {
            return;
        }
        // The cache is keyed by link id but looked up by the raw URL, so a hit needs the id to
        // equal the URL text.
        final UploadingLink linkInfo = linkInfos.get(link);
        if (linkInfo != null) {
            showShareDialog(preExistingContext, linkInfo);
        } else {
            LinkInfoService_.intent(appContext).fetchLinkInfo(link).start();
        }
    }

    final void dismissShareDialog() {
        AlertDialog dialog = shareDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void shareLink(final String link) {
        saveLink(link, true);
    }

    /**
     * Without fetched info it falls back to UploadingLink.create, so the upload goes ahead even
     * with no title.
     */
    void saveLink(final String link, boolean toastMessage) {
        // Use the fetched link info if there is one, else create one from the link.
        UploadingLink linkInfo = getLinkInfo(link);
        if (linkInfo == null) {
            linkInfo = UploadingLink.create(link);
        }
        UploadManagerSingleton.getInstance(appContext).addLinkUpload(linkInfo);
        if (toastMessage) {
            Toaster.showShortToast(R.string.link_shared, appContext);
        }
    }

    public final void setLastSharedLink(final String link) {
        sharedLinkPrefs.getLastLinkFromClipboard().put(link);
    }

    public final void showShareDialog(final Context preExistingContext, final UploadingLink linkInfo) {
        String linkTitle = linkInfo.getLinkTitle();
        String linkId = linkInfo.getLinkId();
        // Any earlier dialog is closed first, so at most one share dialog is tracked at a time.
        dismissShareDialog();
        if (TextUtils.equals(sharedLinkPrefs.getLastLinkFromClipboard().get(), linkId)) {
            return;
        }
        final String link = linkId;
        AlertDialog.Builder builder = new AlertDialog.Builder(preExistingContext);
        // Not cancelable, so only Share or Not now closes it, and both store the link as last
        // shared.
        builder.setTitle(appContext.getString(R.string.links_share_dialog_title))
                .setMessage(TextUtils.isEmpty(linkTitle) ? linkId : linkTitle + "\n" + linkId)
                .setPositiveButton(appContext.getString(R.string.links_share_dialog_share_button),
                        new ShareClickListener(this, linkInfo, link))
                .setNegativeButton(appContext.getString(R.string.links_share_dialog_not_now_button),
                        new NotNowClickListener(this, link))
                .setCancelable(false);
        shareDialog = new WeakReference<AlertDialog>(builder.show());
    }

    public static final String readClipboardUrl(final Context context) {
        String url = null;
        final ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence clipText = clip.getText();
        if (clipText != null) {
            url = extractUrl(clipText.toString());
            // Links to the app's own short-link host are ignored here.
            if (url != null && url.contains("go.app.example")) {
                url = null;
            }
        }
        return url;
    }

    /**
     * For text holding an e-mail address followed by a web link, the address is removed first so
     * only the web link can match; null comes back when no URL remains.
     */
    public static String extractUrl(String input) {
        Pattern webUrlPattern = Patterns.WEB_URL;
        /*
         * Patterns.WEB_URL also matches e-mail addresses.
         * Take them out before matching.
         */
        String output = input;
        if (output != null) {
            Matcher allEmailsMatcher = Patterns.EMAIL_ADDRESS.matcher(output);
            while (allEmailsMatcher.find()) {
                String email = allEmailsMatcher.group();
                // replace removes every copy of the address, not only the matched one.
                output = output.replace(email, "");
            }
        }
        String result = null;
        Matcher webUrlMatcher = webUrlPattern.matcher(output);
        if (webUrlMatcher.find()) {
            result = webUrlMatcher.group();
        }
        return result;
    }
}
