/*
 * Fills PostUploader's upload queue, post stores and image processor in onCreate, then sends each
 * intent to one upload, edit, delete or click method, according to its action. Every action reads
 * extras, so an intent without them is dropped before dispatch. Serializable extras are cast to
 * their model types without checks.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.PostCacheProvider;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.data.ViewCountStoreSingleton;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.opengl.render3.ImageProcessor;

public final class MediaService_ extends PostUploader {

    public static MediaServiceRequest intent(Context context) {
        return new MediaServiceRequest(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        // uploadQueue, postRepository, photoStatusStore and uploadCounter are shared singletons,
        // so they outlive this service instance.
        uploadQueue = UploadManagerSingleton.getInstance(this);
        postRepository = PostRepositoryImpl.getInstance(this);
        imageProcessor = ImageProcessor.getInstance(this);
        photoStatusStore = PostCacheProvider.getInstance(this);
        uploadCounter = ViewCountStoreSingleton.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // All five actions need extras, so a missing bundle ends handling before any action test.
        if (extras == null) {
            return;
        }
        if ("upload".equals(action)) {
            // The file extra is cast to UploadFile; an absent key passes null to upload.
            super.upload((UploadFile) extras.getSerializable("file"));
        } else if ("uploadLink".equals(action)) {
            super.uploadLink2((UploadingLink) extras.getSerializable("link"), (FlowEvent) extras.getSerializable("flowInfo"));
        } else if ("updatePost".equals(action)) {
            // updatePost reads the UploadFile under the key "post", not "file" as upload does.
            super.updateCaption((UploadFile) extras.getSerializable("post"));
        } else if ("removePost".equals(action)) {
            // A missing resourceId reads as 0, so deleteMedia2 would be called with 0.
            super.deleteMedia2(extras.getLong("resourceId"));
        } else if ("clickLink".equals(action)) {
            // recordClick takes the resource id as a long and the media id as a string, from
            // separate extras.
            super.recordClick(extras.getLong("resourceId"), extras.getString("mediaId"));
        }
    }
}
