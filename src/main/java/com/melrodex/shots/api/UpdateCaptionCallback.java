/*
 * Response callback for a caption edit: it applies the request's caption and venue name to the
 * stored post, pushes the updated post into the home and user timelines, and sends a local
 * UPDATE_POST broadcast. Both Retrofit entry points share one handler.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.apiModels.PhotoUploadResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class UpdateCaptionCallback extends ShotsApiCallback {
  private PostUploader uploader;
  private UploadFile request;
  UpdateCaptionCallback(PostUploader uploader, UploadFile request) {
    this.uploader = uploader;
    this.request = request;
  }

  @Override
  public final void handleResponse(ShotsServerResponse res, Response response) {
    handleUpdateResponse((PhotoUploadResponse) res, response);
  }

  @Override
  public final void success(Object response, Response response2) {
    final PhotoUploadResponse res = (PhotoUploadResponse) response;
    handleUpdateResponse(res, response2);
  }

  /**
   * Runs for every reply without an isSuccess check; the post is looked up by getStartTime, the
   * same value the request sent as resource_id.
   */
  private void handleUpdateResponse(final PhotoUploadResponse res, Response response2) {
    super.handleResponse(res, response2);
    PostDb shot = uploader.postRepository.getPost(request.getStartTime()).getDb();
    String caption = request.getDescription();
    shot.setCaption(caption);
    String url = request.getUrl();
    shot.setLocation(url);
    uploader.postRepository.upsert(shot);

    // The post is read back after the upsert so the timelines receive the stored version.
    UserSession session = uploader.session.getCachedUser();
    Post newShot = uploader.postRepository.getPost(request.getStartTime());
    uploader.addPostToTimeline(newShot.getPostId(), newShot, TimeLineId.HOME);
    uploader.addPostToTimeline(newShot.getPostId(), newShot, new TimeLineId(session.getUserId(), session.getUsername(), TimeLineId.Type.User));

    // Sent through the uploader's LocalBroadcastManager, so only receivers inside this app get it.
    Intent broadcastUpdate = new Intent("com.melrodex.shots.api.MediaService.UPDATE_POST");
    uploader.broadcastManager.sendBroadcast(broadcastUpdate);
  }

  @Override
  public final void failure(RetrofitError error) {
    super.failure(error);
  }
}
