/*
 * Service that sends posts to the server: link posts through uploadLink2, photo and video files
 * through upload, plus caption edits, link-click records and deletions. upload can first run the
 * image processor over the recorded file, reporting progress through UploadProgressListener and,
 * after 60 seconds, UploadProgressTask, then builds request params and hands the file to the API
 * with a response callback. The callbacks reach back into this class's package-private fields and
 * helpers (uploadQueue, postRepository, buildPost, notifyTimeline) to update the queue and local
 * timelines. The loggedOut and cancelled flags are set from EventBus events and read by the
 * progress listener.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.ScreenResolver;
import com.melrodex.shots.apiEvent.LinkUploadingErrorEvent;
import com.melrodex.shots.apiEvent.LogoutAPIEvent;
import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.apiModels.PhotoUploadResponse;
import com.melrodex.shots.apiModels.UploadLinkResponse;
import com.melrodex.shots.data.LikeRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.UploadManager;
import com.melrodex.shots.data.ViewCountStore;
import com.melrodex.shots.event.UploadLinkStatusUpdatedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.PictureSize;
import com.melrodex.shots.model.SizedPicture;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadItem;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.opengl.render3.ImageProcessor;
import com.melrodex.shots.util.ProgressTypedFile;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.mime.TypedFile;

public class PostUploader extends ApiIntentService {
  /**
   * Progress shared by every uploader instance and read through getUploadProgress; upload resets
   * it to 0 and UploadProgressListener only ever raises it.
   */
  static final AtomicInteger uploadProgress = new AtomicInteger(0);
  private static final String TAG = PostUploader.class.getSimpleName();
  UploadManager uploadQueue;
  PostRepository postRepository;
  ImageProcessor imageProcessor;
  LikeRepository photoStatusStore;
  ViewCountStore uploadCounter;
  /**
   * Set by the response callbacks when a selected request's file is removed: true for the video
   * file, false for the photo file.
   */
  static volatile boolean wasFileDeleted;
  /**
   * loggedOut and cancelled are reset at the start of each upload and flipped by the EventBus
   * handlers below; the progress listener reads them while processing runs.
   */
  boolean loggedOut;
  boolean cancelled;
  /**
   * Path of the file being uploaded, matched against status events to decide whether they concern
   * this upload.
   */
  private String currentFileName;
  de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
  android.support.v4.content.LocalBroadcastManager broadcastManager;

  {
    // Registers at construction so the onEvent methods receive logout and upload status events;
    // onDestroy unregisters.
    de.greenrobot.event.EventBus.getDefault().register(this);
  }

  protected PostUploader() {
    super(TAG);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(this);
  }

  public static int getUploadProgress() {
    return uploadProgress.get();
  }

  /**
   * Hashes the string's bytes in the platform default charset with MD5 and returns MiscUtils.toHex
   * of the digest; used to build the uuid sent with uploads.
   */
  private static String md5(String s) {
    MessageDigest digest = null;
    try {
      digest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    digest.update(s.getBytes());
    byte[] messageDigest = digest.digest();
    return MiscUtils.toHex(messageDigest);
  }

  /**
   * Posts a START status event first, then sends the link upload only when the link id is
   * non-empty; the reply goes to UploadLinkCallback, which calls handleLinkResponse.
   */
  public final void uploadLink2(UploadingLink request, FlowEvent flow) {
    String url = request.getLinkId();
    eventBus.post(new UploadLinkStatusUpdatedEvent(request, "com.melrodex.shots.photo.upload.START"));
    if (!TextUtils.isEmpty(url)) {
      RequestParams params = new RequestParams("/media/link/upload");
      params.addParam("linkUrl", url);
      params.addParamValue("user_id", session.getCachedUser().getUserId());
      // The uuid hashes the link plus the request timestamp, so resending the same request gives
      // the same uuid, which the reply handlers recognise through DUPLICATE_UUID.
      String uuid = md5(url + request.timestamp);
      params.addParam("uuid", uuid);
      params.addFlow(flow);
      Map<String, String> map = serviceClient.buildParams(params, null);
      serviceClient.getApiInterface().uploadLink(map, new UploadLinkCallback(this, request));
    }
  }

  /**
   * Runs on the service thread; the network call at the end is handed a Retrofit callback, so the
   * reply arrives in the video or photo callback.
   */
  public final void upload(UploadFile request) {
    android.support.v4.d.a_2.b(TAG, "starting upload " + request.getFilePath());
    // An upload whose getEndTime value does not equal the cached user's id is skipped before any
    // state is touched.
    if (!isOwnUpload(request)) {
      android.support.v4.d.a_2.c("upload", "Upload canceled " + request);
      return;
    }

    long startTime = System.currentTimeMillis();
    loggedOut = false;
    cancelled = false;
    currentFileName = request.getFilePath();
    // started becomes true once UploadProgressTask fires; both the task and the listener copy it
    // into the paused flag of their progress events.
    AtomicBoolean started = new AtomicBoolean(false);

    uploadProgress.set(0);
    // The one-shot task fires after 60 seconds only if the scheduler is still running; every path
    // below calls shutdownNow, either on an early return or just before the request is sent, so
    // the task runs only when processing takes longer than a minute.
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    UploadProgressTask callable = new UploadProgressTask(this, started, request);
    scheduler.schedule(callable, 60L, TimeUnit.SECONDS);
    // Processing runs only when a title (the recorded source) is set and no link is; the source
    // file is deleted once processing succeeds for the current user.
    if(request.getTitle() != null && request.getLink() == null) {
      boolean success = isNetworkAvailable() && process(request, new UploadProgressListener(this, request, started));
      if (success && isOwnUpload(request)) {
        uploadQueue.markUploadProcessingFinished(request);
        File file = new File(request.getTitle());
        file.delete();
      }
      // If a status event cancelled this file meanwhile, the method returns without touching the
      // queue.
      if(!cancelled) {
        if (!success) {
          uploadQueue.markUploadFailed(request);
          scheduler.shutdownNow();
          return;
        } else {
          if (!isOwnUpload(request)) {
            android.support.v4.d.a_2.c(TAG, "Upload canceled " + request);
            uploadQueue.cancelUpload((UploadItem) request);
            scheduler.shutdownNow();
            return;
          }
        }
      }else{
        scheduler.shutdownNow();
        return;
      }

    }
    // A non-empty link selects the video endpoint and is sent as videoFile; otherwise the photo
    // endpoint with pxprev=0 is used. The file path is sent as photoFile in both cases.
    String photoFile = request.getFilePath();
    String videoFile = request.getLink();
    RequestParams params;
    if (!TextUtils.isEmpty(videoFile)) {
      params = new RequestParams("/media/upload/video");
      params.addParam("videoFile", videoFile);
    } else {
      params = new RequestParams("/media/upload/photo");
      params.addParamValue("pxprev", 0);
    }
    params.addParam("photoFile", photoFile);
    if (!TextUtils.isEmpty(request.getDescription())) {
      params.addParam("caption", request.getDescription());
    }
    ShotJsonBuilder builder = new ShotJsonBuilder(this);
    String shot = builder.toPayloadJson(request);
    params.addParam("metadata", shot);
    if (!TextUtils.isEmpty(request.getUrl())) {
      params.addParam("newVenue_name", request.getUrl());
    }
    // A value of -1 marks an absent coordinate, so that parameter is left out.
    double latitude = request.getOffsetX();
    double longitude = request.getOffsetY();
    if (latitude != -1) {
      params.addParamValue("newVenue_lat", latitude);
    }
    if (longitude != -1) {
      params.addParamValue("newVenue_lon", longitude);
    }
    // When the post reacts to another picture, that picture's id and owner id are sent.
    PictureModel parentModel = request.getSource();
    if(parentModel != null){
      params.addParamValue("reactto_id",parentModel.getId());
      params.addParamValue("reactto_owner_id",parentModel.getOwnerId());

    }
    // The uuid depends only on the file path, so a retry of the same file carries the same uuid.
    String uuid = md5(photoFile);
    params.addParam("uuid", uuid);
    Map<String, String> map = serviceClient.buildParams(params, null);
    scheduler.shutdownNow();
    // The reporter is given the time already spent on processing and param building, in
    // milliseconds.
    UploadProgressReporter reporter = new UploadProgressReporter(this, request.getFilePath(), System.currentTimeMillis() - startTime);
    ProgressTypedFile f = createUpload(photoFile, videoFile, reporter);
    if (params.path == "/media/upload/video") {
      // Video uploads send a second typed file built from the photo path alongside the
      // progress-tracked file.
      TypedFile typedFile = createTypedFile(photoFile);
      serviceClient.getApiInterface().uploadVideo(f, typedFile, map, new VideoUploadCallback(this, request));
    } else {
      serviceClient.getApiInterface().uploadPhoto(f, map, new PhotoUploadCallback(this, request));
    }
  }

  /**
   * Called by UploadLinkCallback after base handling. On success the returned resource is written
   * to the home timeline and, when a user is cached, to that user's timeline, then an update event
   * is posted and the queue resumed.
   */
  public final void handleLinkResponse(UploadLinkResponse res, UploadingLink request) {
    if (res.isSuccess()) {
      uploadQueue.markLinkUploadSuccess(request, res.resource.id);
      
      {
        PostDb shot = res.resource.getPostDb(res.user, null);
        shot.setTimeline_id(TimeLineId.HOME.toString());
        postRepository.updatePostInTimeLines(shot);
        postRepository.insert(shot);
      }

      UserSession session = this.session.getCachedUser();
      if (session != null) {
        TimeLineId timeLineId = new TimeLineId(session.getUserId(), session.getUsername(), TimeLineId.Type.User);
        FlowEvent flowEvent = new FlowEvent(ScreenResolver.screenFor(timeLineId), null);
        timeLineId.setFlowEvent(flowEvent);

        PostDb shot = res.resource.getPostDb(res.user, null);
        shot.setTimeline_id(timeLineId.toString());
        postRepository.updatePostInTimeLines(shot);
        postRepository.insert(shot);
      }

      eventBus.post(new SinglePostUpdatedEvent(res.resource.id, true));
      uploadQueue.resumeUploads();
    } else {
      // Replies naming a duplicate uuid or link, code 40002, the dump-request message or
      // INVALID_TYPE_FOR_FEED cancel the queued link and post its error_desc; other error replies
      // mark it failed.
      boolean serverRemoved = "DUPLICATE_UUID".equals(res.msg) || "DUPLICATE_LINK".equals(res.msg) || "40002".equals(res.error_code);
      boolean removeUpload = "same uuid value found. dump request".equals(res.msg);
      boolean duplicate = "INVALID_TYPE_FOR_FEED".equals(res.msg);

      if ((serverRemoved || removeUpload || duplicate) == false) {
        uploadQueue.markLinkUploadFailed(request);
      } else {
        uploadQueue.cancelUpload((UploadItem) request);
        eventBus.post(new LinkUploadingErrorEvent(res.error_desc));
      }
    }
  }
  /**
   * Builds a local post row for a just-uploaded photo or video from the server reply and the
   * request, with zero views and likes and the server time as timestamp. The request counts as a
   * video when its link is non-empty.
   */
  PostDb buildPost(PhotoUploadResponse res, UploadFile request, TimeLineId timeLineId) {
    UserSession userSession = appData.getCachedUser();
    boolean isVideo = !TextUtils.isEmpty(request.getLink());
    PostDb shot = new PostDb();
    shot.setResource_id(Long.valueOf(res.photo_id));
    shot.setMedia_type(isVideo ? "video" : "photo");

    // Picture entries are ordered by SizedPicture.WIDTH_ORDER and joined with newlines; t320 and
    // t640 use the local file path while thump and base use the server's URLs.
    TreeSet<SizedPicture> pictures = new TreeSet<SizedPicture>(SizedPicture.WIDTH_ORDER);
    pictures.add(new SizedPicture(PictureSize.t320, request.getFilePath()));
    pictures.add(new SizedPicture(PictureSize.thump, res.photoFile.thumbUrl));
    pictures.add(new SizedPicture(PictureSize.t640, request.getFilePath()));
    pictures.add(new SizedPicture(PictureSize.base, res.photoFile.url));
    if (isVideo) {
      shot.setVideoUrl(request.getLink());
    }
    shot.setPictures(TextUtils.join("\n", pictures));
    shot.setUser_id(userSession.getUserId());
    shot.setUsername(userSession.getUsername());
    shot.setTimeline_id(timeLineId.toString());
    shot.setCaption(request.getDescription());
    shot.setHeight(res.photoFile.sysinfo.height);
    shot.setWidth(res.photoFile.sysinfo.width);
    String url = request.getUrl();
    shot.setLocation(url);
    shot.setViewCount(0);
    shot.setLike_count(0);
    // React fields are copied only when the reply carries a reacted-to resource; the 320 size
    // label comes from the request's source, not from the reply.
    if(res.react_to != null && res.react_to.resource != null) {
      shot.setReact_to_height(res.react_to.resource.height);
      shot.setReact_to_width(res.react_to.resource.width);
      shot.setReact_to_res_id(res.react_to.resource.id);
      shot.setReact_to_owner_id(res.react_to.user.id);
      shot.setReact_to_username(res.react_to.user.username);
      shot.setReact_to_320size(request.getSource().getLabel());
      shot.setReact_to_thum_pic(res.react_to.resource.thumbUrl);
    }
    shot.setTimestamp(res.server_time);
    return shot;
  }

  /**
   * Compares the request's getEndTime value with the cached user's id.
   */
  private boolean isOwnUpload(UploadFile request) {
    return request.getEndTime() == session.getCachedUser().getUserId();
  }

  /**
   * Sends an edited caption and venue for an existing post: getEndTime is sent as user_id and
   * getStartTime as resource_id. An empty venue name sends remove_venue=1 instead of a name.
   */
  public final void updateCaption(UploadFile request) {
    RequestParams params = new RequestParams("/media/update/caption");
    params.addParamValue("user_id", request.getEndTime());
    params.addParamValue("resource_id", request.getStartTime());
    params.addParam("caption", request.getDescription());
    if (!TextUtils.isEmpty(request.getUrl())) {
      params.addParam("newVenue_name", request.getUrl());
    } else {
      params.addParamValue("remove_venue", 1);
    }
    double latitude = request.getOffsetX();
    if (latitude != -1) {
      params.addParamValue("newVenue_lat", latitude);
    }
    double longitude = request.getOffsetY();
    if (longitude != -1) {
      params.addParamValue("newVenue_lon", longitude);
    }
    Map<String, String> map = serviceClient.buildParams(params, null);
    serviceClient.getApiInterface().updateMedia(map, new UpdateCaptionCallback(this, request));
  }

  /**
   * Either value is optional: an empty url or a resourceId of 0 or less leaves that parameter out,
   * and when both are left out no request is sent.
   */
  public final void recordClick(long resourceId, String url) {
    RequestParams params = new RequestParams("/media/link/click");
    if (!TextUtils.isEmpty(url)) {
      params.addParam("media_id", url);
    }
    if (resourceId > 0) {
      params.addParamValue("resource_id", resourceId);
    }
    if (!params.params.isEmpty()) {
      Map<String, String> map = serviceClient.buildParams(params, null);
      serviceClient.getApiInterface().clickLink(map, new ClickLinkCallback(this));
    }
  }

  /**
   * The reply goes to DeleteMediaCallback, which removes the post from the home and user
   * timelines.
   */
  public final void deleteMedia2(long id) {
    RequestParams params = new RequestParams("/media/remove/photo");
    params.addParamValue("photo_id", id);
    Map<String, String> map = serviceClient.buildParams(params, null);
    serviceClient.getApiInterface().deleteMedia(map, new DeleteMediaCallback(this, id));
  }

  /**
   * Used by DeleteMediaCallback to drop a post from the given timeline.
   */
  void notifyTimeline(long postId, TimeLineId timeLineId) {
    postRepository.getTimeLine(timeLineId).removePost(postId, this);
  }
  /**
   * Rebuilds the recorded file (the request's title) into the file that is sent; false when that
   * fails.
   */
  private boolean process(UploadFile request, UploadProgressListener listener) {
    try {
      imageProcessor.align(new File(request.getTitle()), new File(request.getFilePath()), listener);
      return true;
    } catch (java.io.IOException e) {
      return false;
    }
  }

  /**
   * Used by UpdateCaptionCallback to put the edited post in place under its id.
   */
  void addPostToTimeline(long postId, Post shot, TimeLineId timeLineId) {
    postRepository.getTimeLine(timeLineId).replacePost(postId, shot);
  }


  /**
   * Makes the progress listener cancel the current upload on its next callback.
   */
  public void onEvent(LogoutAPIEvent event) {
    loggedOut = true;
  }

  /**
   * A failure, pause or cancel status for the file being uploaded sets cancelled, which stops
   * progress events and ends upload once processing returns.
   */
  public void onEvent(UploadStatusUpdatedEvent event) {
    boolean failedOrCancelled = "com.melrodex.shots.photo.upload.FAILURE".equals(event.getTitle()) ||
        "com.melrodex.shots.photo.upload.PAUSE".equals(event.getTitle()) ||
        "com.melrodex.shots.photo.upload.CANCEL".equals(event.getTitle());
    boolean currentlyUploading = currentFileName != null && currentFileName.equals(event.getUrl());
    if (failedOrCancelled && currentlyUploading) {
      cancelled = true;
    }
  }

  @Override
  public void onDestroy() {
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    super.onDestroy();
  }


}
