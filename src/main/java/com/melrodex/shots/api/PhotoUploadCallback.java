/*
 * Response callback for a photo upload. On a successful reply it marks the queue item done, may
 * delete the sent file, resets like and view state, writes the new post into the home and user
 * timelines, posts an update event and resumes the queue. An error reply either cancels or fails
 * the item, and a transport failure fails it.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.PhotoUploadResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.ScreenResolver;
import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadItem;
import com.melrodex.shots.model.UserSession;

import android.text.TextUtils;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class PhotoUploadCallback extends ShotsApiCallback {
  private PostUploader uploader;
  private UploadFile request;

  PhotoUploadCallback(PostUploader uploader, UploadFile request) {
    this.uploader = uploader;
    this.request = request;
  }

  @Override
  public final void handleResponse(ShotsServerResponse res, Response response) {
    handlePhotoUploadResponse((PhotoUploadResponse) res, response);
  }

  @Override
  public final void success(Object response, Response response2) {
    final PhotoUploadResponse res = (PhotoUploadResponse) response;
    handlePhotoUploadResponse(res, response2);
  }

  /**
   * Both Retrofit entry points end here; the base handling runs first, then the queue and local
   * store are updated from the reply.
   */
  private void handlePhotoUploadResponse(final PhotoUploadResponse res, Response response2) {
    super.handleResponse(res, response2);
    String videoFile = request.getLink();
    String photoFile = request.getFilePath();
    if (res.isSuccess()) {
      uploader.uploadQueue.markUploadSuccess(request, res.photo_id);
      // Only a request flagged selected has its local file removed; wasFileDeleted records whether
      // the video (true) or the photo (false) was the one deleted.
      if (request.selected) {
        if (!TextUtils.isEmpty(videoFile)) {
          PostUploader.wasFileDeleted = true;
          new File(videoFile).delete();

        } else {
          PostUploader.wasFileDeleted = false;
          new File(photoFile).delete();
        }
      }

      // A fresh post starts with no liked emoji and a view count of 0.
      uploader.photoStatusStore.updateLikedEmoji(res.photo_id, null);
      uploader.uploadCounter.recordView(res.photo_id, 0);
      {
        // The post is built once per timeline id, because buildPost stamps the timeline id into
        // each row.
        PostDb shot = uploader.buildPost(res, request, TimeLineId.HOME);
        uploader.postRepository.updatePostInTimeLines(shot);
        uploader.postRepository.insert(shot);
      }

      // The user timeline is written only when a cached user exists.
      UserSession session = uploader.session.getCachedUser();
      if (session != null) {
        TimeLineId timeLineId = new TimeLineId(session.getUserId(), session.getUsername(), TimeLineId.Type.User);
        FlowEvent flowEvent = new FlowEvent(ScreenResolver.screenFor(timeLineId), null);
        timeLineId.setFlowEvent(flowEvent);

        PostDb shot = uploader.buildPost(res, request, timeLineId);
        uploader.postRepository.updatePostInTimeLines(shot);
        uploader.postRepository.insert(shot);
      }

      uploader.eventBus.post(new SinglePostUpdatedEvent(res.photo_id, true));
      uploader.uploadQueue.resumeUploads();
    } else {
      // A duplicate-uuid message, error code 40002 or the dump-request message cancel the upload;
      // any other error reply marks it failed.
      boolean serverRemoved = "DUPLICATE_UUID".equals(res.msg) || "40002".equals(res.error_code);
      boolean removeUpload = "same uuid value found. dump request".equals(res.msg);
      if (serverRemoved || removeUpload) {
        uploader.uploadQueue.cancelUpload((UploadItem) request);
      } else {
        uploader.uploadQueue.markUploadFailed(request);
      }
    }
    // For a video upload the file at getFilePath is deleted after every reply, whichever branch
    // ran.
    if (!TextUtils.isEmpty(videoFile)) {
      new File(photoFile).delete();
    }
  }

  @Override
  public final void failure(RetrofitError error) {
    super.failure(error);
    // A reply-less error marks the item failed after the base callback has reported it.
    uploader.uploadQueue.markUploadFailed(request);
  }
}
