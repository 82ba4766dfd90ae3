/*
 * Requests preview info for a link and reports it as a LinkInfoFetchEvent on the default EventBus.
 * fetchLinkInfo sends the request asynchronously with LinkInfoCallback. The static helpers post
 * either a fully built preview or a bare link when no info is available.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.UploadingLinkDb;
import com.melrodex.shots.event.LinkInfoFetchEvent;
import com.melrodex.shots.model.UploadingLink;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class LinkInfoService extends ApiIntentService {


    private static final String TAG = LinkInfoService.class.getSimpleName();

    protected LinkInfoService() {
        super(TAG);
    }

    public final void fetchLinkInfo(String url) {

        RequestParams params = new RequestParams("/media/link/info");
        params.addParam("linkUrl", url);
        Map<String, String> prms = serviceClient.buildParams(params, null);
        // The call returns at once, and LinkInfoCallback handles the reply later.
        serviceClient.getApiInterface().getLinkInfo(prms, new LinkInfoCallback(this, url));
    }

    static void postLinkInfo(String url, String id, String imageUrl, String videoUrl, String videoallowance) {
        // The record's last field is the current time in milliseconds.
        UploadingLinkDb link = new UploadingLinkDb(url, id, imageUrl, videoUrl, videoallowance, 0, System.currentTimeMillis());
        EventBus.getDefault().post(new LinkInfoFetchEvent(new UploadingLink(link)));
    }

    /**
     * Without a preview the link is posted bare, as LinkShareManager shares a link it has no info for.
     */
    static void notifyLinkInfoFailed(String link) {
        EventBus.getDefault().post(new LinkInfoFetchEvent(UploadingLink.create(link)));
    }
}
