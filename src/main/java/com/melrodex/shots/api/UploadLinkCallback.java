/*
 * Response callback for a link post: replies go through base handling and then to
 * PostUploader.handleLinkResponse, while transport failures mark the queued link failed.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UploadLinkResponse;
import com.melrodex.shots.model.UploadingLink;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class UploadLinkCallback extends ShotsApiCallback {
  private PostUploader uploader;
  private UploadingLink linkRequest;

  UploadLinkCallback(PostUploader uploader, UploadingLink linkRequest) {
    this.uploader = uploader;
    this.linkRequest = linkRequest;
  }

  @Override
  public final void handleResponse(ShotsServerResponse res, Response response) {
    handleUploadLinkResponse((UploadLinkResponse) res, response);
  }

  @Override
  public final void success(Object response, Response response2) {
    handleUploadLinkResponse((UploadLinkResponse) response, response2);
  }

  /**
   * Base handling runs first, then the uploader decides success, cancel or failure from the
   * reply's fields.
   */
  private void handleUploadLinkResponse(UploadLinkResponse res, Response response) {
    super.handleResponse(res, response);
    uploader.handleLinkResponse(res, linkRequest);
  }

  @Override
  public final void failure(RetrofitError error) {
    // Without a reply there is no message or error code to inspect, so the link is always marked
    // failed rather than cancelled.
    super.failure(error);
    uploader.uploadQueue.markLinkUploadFailed(linkRequest);
  }
}
