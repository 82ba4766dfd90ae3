/*
 * Base for queued services that talk to the server. Each handled intent first records whether its
 * action is outside loginActions, and sendRequest passes that flag with the request params to the
 * ApiClient. Subclasses also get helpers that check connectivity, send local broadcasts for a
 * server error or a sign-out, and wrap files for upload with a MIME type and a progress listener.
 * The flag is a single field per instance, so it holds whatever the most recent onHandleIntent
 * set.
 */
package com.melrodex.shots.api;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.queue.QueuedIntentService;
import com.melrodex.shots.util.ProgressTypedFile;

import java.io.File;

import retrofit.mime.TypedFile;

public abstract class ApiIntentService extends QueuedIntentService {

    private static final String logTag = ApiIntentService.class.getSimpleName();

    ConnectivityManager connectivityManager;

    CurrentUserRepository appData;

    ApiClient requestSender;

    BaseApiClient serviceClient;

    /**
     * True when the current intent's action is not in loginActions. It is written in
     * onHandleIntent and read by sendRequest, so it must be set before a request is sent.
     */
    private boolean isPublicAction;

    protected ApiIntentService(final String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String queuedAction = intent.getAction();
        isPublicAction = !loginActions.contains(queuedAction);
    }

    protected final String sendRequest(final RequestParams params) throws ImportAbortedException,
            ApiException {
        // The result string is returned directly rather than through a callback, and the second
        // argument is always null here.
        return requestSender.call(params, null, isPublicAction);
    }

    protected final boolean isNetworkAvailable() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    protected final void broadcastServerError() {
        final Intent serverErrorIntent = new Intent("com.shots.api.ApiMessages.SERVER_ERROR");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(serverErrorIntent);
    }

    protected final void signOutAfterPasswordChange() {
        android.support.v4.d.a_2.b(logTag, "goSignoutAfterPasswordChanged()");
        final Intent signoutAfterProfil = new Intent(
                "com.melrodex.shots.model.User.SIGN_OUT_AFTER_PASSWORD_CHANGE");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(signoutAfterProfil);
    }

    /**
     * Returns null when no extension is found. A lookup for an unknown extension can also give
     * null, so callers have no guaranteed type.
     */
    protected static String getMimeType(final String path) {
        final String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        else {
            return null;
        }
    }

    protected static TypedFile createTypedFile(final String path) {
        final String mimeType = getMimeType(path);
        return new TypedFile(mimeType, new File(path));
    }

    protected final ProgressTypedFile createUpload(final String path, final String altPath,
            final UploadCallback uploadCallback) {
        // A non-empty altPath means a scaled copy is sent instead of the original. The bytes and
        // the MIME type come from altPath, while progress is still reported under path and mapped
        // into the upper half of the percent range.
        final boolean isScaled = !TextUtils.isEmpty(altPath);
        final File file;
        final String mimeType;
        if (isScaled) {
            mimeType = getMimeType(altPath);
            file = new File(altPath);
        }
        else {
            mimeType = getMimeType(path);
            file = new File(path);
        }
        final ProgressTypedFile typedFile = new ProgressTypedFile(mimeType, file,
                new UploadProgressListener2(this, file.length(), path, isScaled, uploadCallback));
        return typedFile;
    }

    protected final ProgressTypedFile createVideoUpload(final String path,
            final UploadCallback uploadCallback) {
        String mimeType = getMimeType(path);
        final File file = new File(path);
        // When the path has no known type, video/mp4 is used, so a video upload always carries a
        // non-empty MIME type.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "video/mp4";
        }
        final ProgressTypedFile typedFile = new ProgressTypedFile(mimeType, file,
                new UploadProgressListener2(this, file.length(), path, false, uploadCallback));
        return typedFile;
    }
}
