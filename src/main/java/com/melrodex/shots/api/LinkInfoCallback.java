/*
 * Receives the server reply to a link-info request and reports the result for that link to the
 * owning LinkInfoService. Both handleResponse and success pass the reply to one private handler.
 * That handler runs the base class handling first and then posts either the link's metadata or a
 * failure. A transport error goes to failure, which also reports the link as failed.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.LinkInfoResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class LinkInfoCallback extends ShotsApiCallback {
    private LinkInfoService owner;
    private String link;

    LinkInfoCallback(LinkInfoService owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response rawResponse) {
        handleLinkInfo((LinkInfoResponse) response, rawResponse);
    }

    @Override
    public final void success(Object result, Response rawResponse) {
        handleLinkInfo((LinkInfoResponse) result, rawResponse);
    }

    private void handleLinkInfo(LinkInfoResponse response, Response rawResponse) {
        super.handleResponse(response, rawResponse);

        // Success needs a non-null, successful reply that has a media object. If the website
        // object is missing, a result is still posted: title, description and image are empty
        // strings and the URL is the link that was requested.
        if (response != null && response.isSuccess() && response.media_object != null) {
            String title = "", description = "", image = "";
            String url = link;

            if ( response.media_object.website_obj != null ) {
                title = response.media_object.website_obj.title;
                description = response.media_object.website_obj.description;
                image = response.media_object.website_obj.preview_img;
                url = response.media_object.website_obj.orig_url;
            }

            owner.postLinkInfo(url, response.media_object.type, title, description, image );
        }
        else
            owner.notifyLinkInfoFailed(link);

    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        owner.notifyLinkInfoFailed(link);
    }
}
