/*
 * Sends signed POST requests to the backend and returns the raw JSON text of each reply. call adds
 * language, locale and login fields, then sendRequest signs the parameters, posts them url-encoded
 * or as multipart with file parts, reads the gzip body and checks it for a forced logout. call
 * then parses the reply, stores a server-time offset in serverClock and checks the device clock,
 * resending once with the corrected offset if needed. initialize must run before any call, since
 * it sets the user agent and socket factory and registers for LogoutAPIEvent, whose handler
 * broadcasts the cancel action that stops file streaming in an upload.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.apiEvent.LogoutAPIEvent;
import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.model.OAuthCredentials;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.util.SslSocketFactoryProvider;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Performs API calls and handles their network and serialization
 * operations.
 *
 */
@EBean
public class ApiClient {

    private final static String TAG = "API";
    /**
     * Returns the constant true; no condition is checked.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Parameter names whose values logRequest replaces with asterisks; the set is unmodifiable
     * once the static block has run.
     */
    private static final Set<String> sensitiveKeys;
    private static HostnameVerifier hostnameVerifier;
    static {
        // Turns off HTTP keep-alive for the whole process through the standard system property, so
        // each request opens its own connection.
        System.setProperty("http.keepAlive", Boolean.FALSE.toString());
        Set<String> set = new HashSet<String>();
        set.add("password");
        set.add("rl_auth");
        set.add("rl_code");
        set.add("rl_consumer");
        set.add("rl_secret");
        set.add("identifierForVendor");
        sensitiveKeys = Collections.unmodifiableSet(set);

        // Shared by all instances and set on every HTTPS connection in sendRequest.
        hostnameVerifier = new ApiHostnameVerifier();
    }

    @RootContext
    Context context;

    @Bean
    AdSchedulePreferences serverClock;

    @Bean
    SslSocketFactoryProvider sslProvider;

    @Bean
    LangUtils langUtils;

    @Bean
    CurrentUserRepository accountStore;

    /**
     * Set once in initialize; userAgent is also part of the rl_auth signing string, so changing
     * its format changes every signature.
     */
    private String userAgent;
    private String appVersion;

    /**
     * Built once by sslProvider in initialize and set on every HTTPS connection in sendRequest.
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * Runs after the injected beans are set; call and sendRequest read these fields, and the
     * EventBus registration is what makes onEvent receive LogoutAPIEvent.
     */
    @AfterInject
    final void initialize() {
        appVersion = getAppVersion();
        userAgent = "BackendClient/v103;iOS;AppId/8/Shots/" + appVersion;
        sslSocketFactory = sslProvider.createSslSocketFactory();
        EventBus.getDefault().register(this);
    }

    /**
     * @return the app version name retrieved from the Android Manifest
     */
    private final String getAppVersion() {
        String version;
        try {
            // A version with one part or three or more parts is kept as is, e.g. 2.5.1 stays 2.5.1
            // while 2.5 becomes 2.5.0; a missing package gives unknown.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String[] arr = TextUtils.split(version, "\\.");
            if (arr.length == 2) { // pad a two-part version to three parts
                version += ".0";
            }

        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }
        return version;
    }
    /**
     * The caller passes Unix seconds; the result is the lowercase 32-digit hex MD5 of its decimal
     * digits, or an empty string if MD5 is not available.
     */
    private static String md5Timestamp(long milliseconds) {
        String s = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The length is the character count of the digits, which equals their byte count
            // because the digits are ASCII.
            md5.update(String.valueOf(milliseconds).getBytes(), 0, String.valueOf(milliseconds).length());
            s = toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
        }
        return s;
    }
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a leading zero, e.g. byte
            // 0x0a gives 10a and then 0a.
            sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
    /**
     * Hashes the UTF-8 bytes of the string and returns 40 lowercase hex digits.
     */
    private static String sha1Hex(String string) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.reset();
        digest.update(string.getBytes("UTF-8"));
        return toHex(digest.digest());
    }

    /**
     * Returns the raw response text, or null when the device clock check fails and no reply gave a
     * server time; parse failures, HTTP errors and unauthorized replies surface as ApiException,
     * and a forced logout as ImportAbortedException.
     */
    public final String call(RequestParams request, FlowEvent event,  boolean needAuthList) throws ImportAbortedException, ApiException {
        // always add system-wide params
        request.addParam("lang", langUtils.getLocale().getLanguage());
        request.addParam("locale", langUtils.getLocale().toString());

        // get up to date user data
        UserSession user = accountStore.getCachedUser();
        // Only logged-in users add user_id and their OAuth consumer and secret; the last two are
        // masked when logged.
        if (user.isLoggedIn()) {
            OAuthCredentials credentials = user.getCredentials();

            request.addParam("user_id", String.valueOf(user.getUserId()))
            .addParam("rl_consumer", credentials.consumer)
            .addParam("rl_secret", credentials.secret);
        }

        request.addFlow(event);

        // A server time of 0 means none was reported, and that decides below whether a resend is
        // possible.
        long serverTime = 0;
        ApiResponse r1 = null;
        ApiResponse[] responseArray = new ApiResponse[0];
        String json = null;
        try {
            json = sendRequest(request);

            // The cached user is read again after the round trip; if they logged out or another
            // user id is now cached, the reply is dropped by throwing instead of being handed to
            // the caller.
            if (needAuthList) {
                // get up to date user data
                UserSession user2 = accountStore.getCachedUser();
                if (!user2.isLoggedIn() || user.getUserId() != user2.getUserId()) {
                    throw new ApiException("User " + user.getUsername() + " is not authorized. Canceling response processing.");
                }
            }

            try {
                // For init/ sendRequest has already wrapped the joined objects in a JSON array, so
                // each element becomes its own ApiResponse; the last nonzero server time among
                // them is kept, and r1 is cleared so only array elements are checked below.
                if (request.path.equals("init/")) {
                    JsonElement jobj = parseJson(json);
                    if (jobj instanceof JsonArray) {
                        JsonArray ja = (JsonArray) jobj;
                        responseArray = new ApiResponse[ja.size()];
                        for (int i = 0; i < ja.size(); i++) {
                            r1 = new ApiResponse(ja.get(i).toString());
                            if (r1.getServerTime() != 0) {
                                serverTime = r1.getServerTime();
                            }
                            responseArray[i] = r1;
                        }
                    }
                    r1 = null;
                } else {
                    r1 = new ApiResponse(json);
                    serverTime = r1.getServerTime();
                    if (serverTime != 0) {
                        // The offset is in seconds, e.g. server time 1000100 against a device
                        // clock of 1000000123 ms, which is 1000000 s, gives a delta of 100 that
                        // sendRequest adds when signing.
                        long delta = serverTime - System.currentTimeMillis() / 1000;
                        serverClock.setServerTimeDelta(delta);
                    }
                }

            } catch (com.google.gson.JsonParseException e) {
                throw new ApiException("Invalid response");
            }

            // checkDeviceTime with false can raise IncorrectDeviceTimeException, which the outer
            // catch handles.
            if (r1 != null) {
                r1.checkDeviceTime(context, false);
            }
            for (ApiResponse r : responseArray) {
                r.checkDeviceTime(context, false);
            }

        } catch (IncorrectDeviceTimeException e) {
            // The resend happens only once: the offset is stored first so the new rl_code and
            // rl_auth use server time, and the second checks pass true; an exception from the
            // resend propagates to the caller.
            if (serverTime != 0) {
                long delta = serverTime - System.currentTimeMillis() / 1000;
                serverClock.setServerTimeDelta(delta);
                // try again
                json = sendRequest(request);
                if (request.path.equals("init/")) {
                    for (JsonElement element : parseJson(json).getAsJsonArray()) {
                        new ApiResponse(element.toString()).checkDeviceTime(context, true);
                    }
                } else {
                    r1 = new ApiResponse(json);
                    r1.checkDeviceTime(context, true);
                }
            } else {
                // With no server time there is nothing to correct the clock with, so call returns
                // null.
                json = null;
            }
        }
        return json;
    }

    private String sendRequest(RequestParams request) throws ImportAbortedException, ApiException {
        // build url
        String connectUrl = System.getProperty("shots.api.url", "https://api2.backend.example/1_04/rl") + "/" + request.path;
        BufferedReader br = null;
        StringBuilder responseStringBuilder = new StringBuilder();

        try {
            HttpURLConnection mConnection = (HttpURLConnection) new URL(connectUrl).openConnection();

            if (mConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) mConnection).setSSLSocketFactory(sslSocketFactory);
                ((HttpsURLConnection) mConnection).setHostnameVerifier(hostnameVerifier);
            }
            mConnection.setRequestProperty("User-Agent", userAgent);
            mConnection.setRequestProperty("Accept", "*/*");
            mConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // Only devices on SDK level 18 send Connection: Close.
            if (Build.VERSION.SDK_INT == 18) {
                mConnection.setRequestProperty("Connection", "Close");
            }
            StringBuilder postData = new StringBuilder();
            String data = null;

            // The signing time is device seconds plus the stored server offset; rl_code carries
            // these digits in plain text, and rl_auth is the SHA-1 hex of host and path, request
            // path, user agent, a fixed string and the MD5 of the same time.
            long unixTime = System.currentTimeMillis() / 1000L + serverClock.getServerTimeDelta();
            String rl_auth = "api2.backend.example/1_04/rl/" + request.path + userAgent + "YOUR_API_SECRET" + md5Timestamp(unixTime);
            data = String.valueOf(unixTime);
            String rl_auth_sha1 = sha1Hex(rl_auth);
            // signed system-wide params, followed by the request params
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("rl_code", data);
            jsonObject.addProperty("rl_auth", rl_auth_sha1);
            jsonObject.addProperty("appId", "8");
            // device/submit and device/session send the version under appVer; every other path
            // uses appVersion.
            if (request.path.equals("device/submit") || request.path.equals("device/session")) {
                jsonObject.addProperty("appVer", appVersion);
            } else {
                jsonObject.addProperty("appVersion", appVersion);
            }
            jsonObject.addProperty("osVer", String.format("Android:%s", Build.VERSION.RELEASE));
            // Request params are added after the system fields, so a request param with the same
            // key replaces the system value.
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            }

            // debug
            logRequest(request.path, jsonObject, connectUrl);

            // A non-empty sessionKey selects a multipart upload; otherwise the fields are sent
            // url-encoded.
            if (!TextUtils.isEmpty(request.sessionKey)) {

                boolean isVideo = jsonObject.has("videoFile");
                // Progress starts at 50 when a video part exists, because video progress is mapped
                // to 50 to 100, and otherwise at 0; it is reported under the photoFile path, and
                // nothing is posted if that is absent.
                postUploadProgress(isVideo ? 50 : 0, request.params.get("photoFile"));

                mConnection.setRequestProperty("Content-Type", request.sessionKey + "Boundary+0xAbCdEfGbOuNdArY");
                mConnection.setRequestProperty("Proxy-Connection", "keep-alive");

                // Plain fields become form-data parts here; the three file keys are skipped
                // because their parts are streamed later with file contents.
                for (Map.Entry<String, JsonElement> stringJsonElementEntry : jsonObject.entrySet()) {
                    // add non-file params as form-data parts
                    String key = ((Map.Entry<?, ?>) stringJsonElementEntry).getKey().toString();
                    if (jsonObject.get(key) != null && !key.equals("photoFile") && !key.equals("picture") && !key.equals("videoFile")) {
                        postData.append("--").append("Boundary+0xAbCdEfGbOuNdArY\r\n");
                        postData.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
                        if (jsonObject.get(key) instanceof JsonArray) {
                            JsonArray array = jsonObject.getAsJsonArray();
                            StringBuilder val = new StringBuilder(array.get(0).getAsString());
                            for (int i = 1; i < array.size(); i++) {
                                val.append(",").append(array.get(i).getAsString());
                            }
                            postData.append(val).append("\r\n");
                        } else {
                            postData.append(jsonObject.get(key).getAsString()).append("\r\n");
                        }
                    }
                }

                mConnection.setDoInput(true);
                mConnection.setDoOutput(true);
                // Uploads get a 60 second connect timeout, plain form posts 30 seconds.
                mConnection.setConnectTimeout(60000);

                DataOutputStream dOutputStream = new DataOutputStream(mConnection.getOutputStream());
                try {
                    dOutputStream.writeBytes(postData.toString());
                    // The receiver listens for the local cancel action that onEvent broadcasts;
                    // the part writers check its cancelled flag between chunks.
                    CancelReceiver cancelReceiver = new CancelReceiver(this);
                    LocalBroadcastManager.getInstance(context).registerReceiver(cancelReceiver, new IntentFilter("com.melrodex.shots.api.API.CANCEL"));

                    // Video goes first, then photoFile and picture; image progress is reported
                    // only when there is no video, since the video part already reports under the
                    // photoFile name.
                    writeVideoPart("videoFile", jsonObject, dOutputStream, cancelReceiver);
                    writeImagePart("photoFile", jsonObject, dOutputStream, cancelReceiver, !isVideo);
                    writeImagePart("picture", jsonObject, dOutputStream, cancelReceiver, !isVideo);
                    // The closing boundary ends with two dashes, as multipart form data requires.
                    dOutputStream.writeBytes("--" + "Boundary+0xAbCdEfGbOuNdArY" + "--");
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
                    dOutputStream.flush();

                } finally {
                    dOutputStream.close();
                }
            } else {
                // add url-encoded params
                for (Map.Entry<String, JsonElement> stringJsonElementEntry : jsonObject.entrySet()) {
                    // An ampersand goes before every pair except the first.
                    if (postData.length() != 0) {
                        postData.append('&');
                    }
                    String key = ((Map.Entry<?, ?>) stringJsonElementEntry).getKey().toString();
                    String value = "";
                    if (jsonObject.get(key) != null) {
                        if (jsonObject.get(key) instanceof JsonArray) {
                            JsonArray array = jsonObject.get(key).getAsJsonArray();
                            value += array.get(0).getAsString();
                            for (int i = 1; i < array.size(); i++) {
                                value += "%2" + array.get(i).getAsString();
                            }
                        } else {
                            value = jsonObject.get(key).getAsString();
                        }
                    }
                    // Both key and value are encoded as UTF-8.
                    postData.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
                }

                mConnection.setDoInput(true);
                mConnection.setDoOutput(true);
                mConnection.setConnectTimeout(30000);

                OutputStreamWriter osw = new OutputStreamWriter(mConnection.getOutputStream());
                try {
                    osw.write(postData.toString());
                    osw.flush();
                } finally {
                    osw.close();
                }
            }

            // Any exception in this block, including this one for status 400 and above, is logged
            // and wrapped again in ApiException by the catch below.
            int responseCode = mConnection.getResponseCode();
            if (responseCode >= 400) {
                android.support.v4.d.a_2.a(TAG, "Unexpected error from server. Code: " + responseCode + " Msg: " + mConnection.getResponseMessage(), "call server");
                throw new ApiException("Error code " + Integer.toString(responseCode));
            }
            // The body is always read through a gzip stream, so a reply that is not
            // gzip-compressed fails here and ends as ApiException.
            InputStream is = new GZIPInputStream(mConnection.getInputStream());
            try {
                br = new BufferedReader(new InputStreamReader(is));
                String line;
                // readLine drops line breaks, so the lines are joined with nothing between them.
                while ((line = br.readLine()) != null) {
                    responseStringBuilder.append(line);
                }
            } finally {
                is.close();
            }
            mConnection.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "", e);
            throw new ApiException(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    android.support.v4.d.a_2.a(TAG, "br.close error", e, "call server");
                }
            }
        }

        String response = responseStringBuilder.toString();
        android.support.v4.d.a_2.b(TAG, "response: " + response);
        if (request.path.equals("init/")) {
            // init/ replies arrive as objects back to back; joining them with commas inside
            // brackets turns {"a":1}{"b":2} into [{"a":1},{"b":2}] so each object can be checked
            // for a logout.
            response = "[" + response.replace("}{", "},{") + "]";
            JsonElement jobj = parseJson(response);
            if (jobj instanceof JsonArray) {
                for (JsonElement element : (JsonArray) jobj) {
                    checkLogout(element);
                }
            }
        } else {
            checkLogout(parseJson(response));
        }
        return response;
    }

    /**
     * Syntax errors are logged with the raw text and rethrown as ApiException.
     */
    public static JsonElement parseJson(String json) throws ApiException {
        JsonElement jsonElement;
        try {
            jsonElement = new JsonParser().parse(json);
        } catch (com.google.gson.JsonSyntaxException e) {
            Log.e(TAG, "API returned not a json response: " + json);
            throw new ApiException(e);
        }
        return jsonElement;
    }

    /**
     * Only JSON objects are checked; status badConsumer together with a true logout flag aborts
     * with ImportAbortedException, and arrays or primitives pass.
     */
    private static void checkLogout(JsonElement jsonElement) throws ImportAbortedException, ApiException {
        if (jsonElement instanceof JsonObject) {
            ApiResponse response = new ApiResponse((JsonObject) jsonElement);
            String status = response.getString("status");
            boolean logout = response.getBoolean("logout");
            if (status != null && status.equals("badConsumer") && logout) {
                throw new ImportAbortedException();
            }
        }
    }

    /**
     * Writes a part only if the key holds a non-empty path to an existing file; otherwise nothing
     * is written. The file is read in chunks of at most 1000 bytes, sized by available(), until a
     * read returns 0 or less or the upload is cancelled; the trailing line break is written either
     * way.
     */
    private void writeImagePart(String key, JsonObject json, DataOutputStream dOutputStream, CancelReceiver receiver, boolean reportProgress) throws IOException {
        JsonElement elem = json.get(key);
        String fileName = elem == null ? null : elem.getAsString();
        if (!TextUtils.isEmpty(fileName)) {
            File imgFile = new File(fileName);
            if (imgFile.exists()) {
                dOutputStream.writeBytes("--" + "Boundary+0xAbCdEfGbOuNdArY" + "\r\n");
                dOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + imgFile.getName() + "\"" + "\r\n");
                dOutputStream.writeBytes("Content-Type: image/jpeg\r\n\r\n");
                FileInputStream fStream = new FileInputStream(imgFile);

                try {
                    int bytesAvailable = fStream.available();
                    int maxBufferSize = 1 * 1000;
                    int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    byte[] buffer = new byte[maxBufferSize];
                    int bytesRead = fStream.read(buffer, 0, bufferSize);
                    long bytesSent = bytesRead;
                    long length = imgFile.length();
                    int lastProgress = 0;
                    // Progress is the percent of bytes sent, e.g. for a 2500-byte file: 1000 bytes
                    // gives 40, 2000 gives 80, 2500 gives 100.
                    int progress = (int) (100 * bytesSent / length);
                    if (reportProgress && progress > 0) {
                        lastProgress = progress;
                        postUploadProgress(progress, fileName);
                    }
                    while (bytesRead > 0 && !receiver.cancelled) {
                        dOutputStream.write(buffer, 0, bufferSize);
                        bufferSize = Math.min(fStream.available(), maxBufferSize);
                        bytesRead = fStream.read(buffer, 0, bufferSize);
                        bytesSent += bytesRead;
                        if (reportProgress) {
                            progress = (int) (100 * bytesSent / length);
                            // Progress is posted only when it rises, followed by a 40 ms pause, so
                            // each percent value is reported at most once.
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                postUploadProgress(progress, fileName);
                                try {
                                    Thread.sleep(40); // brief pause between progress updates
                                } catch (InterruptedException e) {
                                    // ignore
                                }
                            }
                        }
                    }

                    dOutputStream.writeBytes("\r\n");
                } finally {
                    fStream.close();
                }
            }
        }
    }

    /**
     * Streams the video like writeImagePart but always reports progress, and under the photoFile
     * path rather than the video path, so one item shows progress for both parts.
     */
    private void writeVideoPart(String key, JsonObject json, DataOutputStream dOutputStream, CancelReceiver receiver) throws IOException {
        JsonElement elem = json.get(key);
        String fileName = elem == null ? null : elem.getAsString();
        elem = json.get("photoFile");
        String keyPhoto = elem == null ? null : elem.getAsString();
        if (!TextUtils.isEmpty(fileName)) {
            File videoFile = new File(fileName);
            if (videoFile.exists()) {
                dOutputStream.writeBytes("--" + "Boundary+0xAbCdEfGbOuNdArY" + "\r\n");
                dOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + videoFile.getName() + "\"" + "\r\n");
                dOutputStream.writeBytes("Content-Type: video/mp4\r\n\r\n");
                FileInputStream fStream = new FileInputStream(videoFile);
                try {
                    int bytesAvailable = fStream.available();
                    int maxBufferSize = 1 * 1000;
                    int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    byte[] buffer = new byte[maxBufferSize];
                    int bytesRead = fStream.read(buffer, 0, bufferSize);
                    long bytesSent = bytesRead;
                    long length = videoFile.length();
                    int lastProgress = 0;
                    int progress = (int) (100 * bytesSent / length);
                    if (progress > 0) {
                        lastProgress = progress;
                        // Video percent is mapped onto the upper half of the bar, e.g. 40 becomes
                        // 70 and 100 stays 100.
                        postUploadProgress(progress/2+50, keyPhoto);
                    }
                    while (bytesRead > 0 && !receiver.cancelled) {
                        dOutputStream.write(buffer, 0, bufferSize);
                        bufferSize = Math.min(fStream.available(), maxBufferSize);
                        bytesRead = fStream.read(buffer, 0, bufferSize);
                        bytesSent += bytesRead;
                        progress = (int) (100 * bytesSent / length);
                        if (progress > lastProgress) {
                            lastProgress = progress;
                            postUploadProgress(progress/2+50, keyPhoto);
                            try {
                                Thread.sleep(40); // brief pause between progress updates
                            } catch (InterruptedException e) {
                                // ignore
                            }
                        }
                    }
                    dOutputStream.writeBytes("\r\n");
                } finally {
                    fStream.close();
                }
            }
        }
    }

    /**
     * Values are rendered as JSON, so strings keep their quotes; any key in sensitiveKeys is shown
     * as asterisks instead.
     */
    private static void logRequest(String apiEndpoint, JsonObject params, String connectUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append("apiEndpoint = ").append(apiEndpoint);
        sb.append("  connectUrl = ").append(connectUrl);
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : params.entrySet()) {
            Map.Entry<?, ?> entry = ((Map.Entry<?, ?>) stringJsonElementEntry);
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            if (sensitiveKeys.contains(key)) {
                value = "********";
            }
            sb.append(", ").append(key).append(" = ").append(value);
        }
        android.support.v4.d.a_2.b(TAG, "callServer(): " + sb.toString());
    }

    /**
     * Posts nothing when the file name is null or empty; a progress outside 0 to 100 still posts
     * an event, only without setProgress.
     */
    private static void postUploadProgress(int progress, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            UploadProgressUpdatedEvent e = new UploadProgressUpdatedEvent(fileName);
            if (progress >= 0 && progress <= 100) {
                e.setProgress(progress);
            }
            EventBus.getDefault().post(e);
        }
    }

    /**
     * Delivered by EventBus because initialize registered this bean; the local broadcast reaches
     * any CancelReceiver registered during an upload in progress.
     */
    public void onEvent(LogoutAPIEvent logoutAPIEvent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.melrodex.shots.api.API.CANCEL"));
    }

}
