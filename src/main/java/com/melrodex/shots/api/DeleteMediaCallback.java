/*
 * Response callback for a media delete: after the base callback handles the reply, it removes the
 * deleted post from the home timeline and from the cached user's own timeline. Both success and
 * handleResponse cast the reply and route into the same handler.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.PhotoUploadResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteMediaCallback extends ShotsApiCallback {
  private PostUploader uploader;
  private long photoId;

  DeleteMediaCallback(PostUploader uploader, long photoId) {
    this.uploader = uploader;
    this.photoId = photoId;
  }


  @Override
  public final void handleResponse(ShotsServerResponse res, Response response) {
    handleDeleteResponse((PhotoUploadResponse) res, response);
  }

  @Override
  public final void success(Object response, Response response2) {
    final PhotoUploadResponse res = (PhotoUploadResponse) response;
    handleDeleteResponse(res, response2);
  }

  /**
   * Timelines are updated without checking res.isSuccess(). The user timeline id is rebuilt from
   * the cached session's user id and username.
   */
  private void handleDeleteResponse(final PhotoUploadResponse res, Response response2) {
    super.handleResponse(res, response2);
    uploader.notifyTimeline(photoId, TimeLineId.HOME);
    UserSession userSession = uploader.session.getCachedUser();
    TimeLineId timeLineId = new TimeLineId(userSession.getUserId(), userSession.getUsername(), TimeLineId.Type.User);
    uploader.notifyTimeline(photoId, timeLineId);
  }

  @Override
  public final void failure(RetrofitError error) {
    super.failure(error);
  }
}
