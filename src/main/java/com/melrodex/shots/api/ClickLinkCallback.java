/*
 * Response callback for the link-click request: it casts the reply body to the server response
 * type and leaves all handling, success or failure, to the base callback.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ClickLinkCallback extends ShotsApiCallback {

  /**
   * The uploader argument is ignored; nothing in this callback acts on it.
   */
  ClickLinkCallback(PostUploader uploader) {}

  @Override
  public final void success(Object response, Response response2) {
    final ShotsServerResponse res = (ShotsServerResponse) response;
    super.handleResponse(res, response2);
  }

  @Override
  public final void handleResponse(ShotsServerResponse response, Response response2) {
    super.handleResponse(response, response2);
  }

  @Override
  public final void failure(RetrofitError error) {
    super.failure(error);
  }
}
