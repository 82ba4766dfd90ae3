/*
 * Links an Instagram account to the user and imports or follows through it. Each entry point that
 * takes only a token first resolves an InstagramAccount from it, caches its credentials on the
 * user and starts the asynchronous link request, whose outcome InstagramLinkCallback broadcasts.
 * importFriends then calls the server synchronously and ends in a FriendsImportFinishedEvent,
 * while followShots posts straight to Instagram. localBroadcastManager is set in onCreate and must
 * exist before the link callback returns.
 */
package com.melrodex.shots.api;

import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.buddies.BuddyParser;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.event.FriendsImportFinishedEvent;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.InstagramAccount;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class InstagramService extends ApiIntentService {

    private static final String TAG = InstagramService.class.getSimpleName();

    ApiClient apiExecutor;

    /**
     * The default EventBus, taken at construction, carries import results to subscribers.
     */
    private EventBus eventBus;

    public static final String IMROPT_INSTAGRAM_ACC_SUCCEEDED = "com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_SUCCEEDED";
    public static final String IMROPT_INSTAGRAM_ACC_FAILED = "com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_FAILED";

    LocalBroadcastManager localBroadcastManager;

    BuddyRepository database;

    public InstagramService() {
        super(TAG);
        eventBus = EventBus.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    public final void loadIdAndImportAccount(String instagramToken) {
        // A null account stops here, before credentials are cached or any request is sent. Unlike
        // the friends import, this path posts no event.
        InstagramAccount inst = android.support.v4.d.a_2.b(instagramToken);
        if(inst == null) {
            android.support.v4.d.a_2.a(TAG, "Can't import account: user can't be loaded from instagram", "load instagram account");
            return;
        }

        appData.getCachedUser().setInstagramCredentials(inst);

        linkInstagram2(instagramToken, inst.id);
    }
    
    public final void loadIdAndImportFriends(String instagramToken) {
        InstagramAccount inst = android.support.v4.d.a_2.b(instagramToken);

        if(inst == null) {
            // Posting the event with an empty message still ends the import for its subscriber.
            eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Instagram, ""));
            return;
        }

        appData.getCachedUser().setInstagramCredentials(inst);

        // The link is not awaited, so the friends import below may run before the link completes.
        linkInstagram2(instagramToken, inst.id);

        importFriends(instagramToken, inst.id);
    }

    private void linkInstagram2(String instagramToken, long instagramUserId) {
        // This path keeps its leading slash, while importFriends uses "platform/instagram/friends"
        // without one.
        RequestParams requestParams = new RequestParams("/platform/instagram/import");
        requestParams.addParam("tok", instagramToken);
        requestParams.addParamValue("igid", instagramUserId);

        Map<String, String> params = serviceClient.buildParams(requestParams, null);

        // The call returns at once, and InstagramLinkCallback broadcasts success or failure later.
        serviceClient.getApiInterface().linkInstagram(params, new InstagramLinkCallback(this));
    }

    /**
     * Imports friends with a blocking call through apiExecutor. It posts one
     * FriendsImportFinishedEvent on each handled outcome: the list of imported user ids on
     * success, otherwise a message string.
     */
    public final void importFriends(String instagramToken, long instagramUserId) {
        RequestParams requestParams = new RequestParams("platform/instagram/friends")
                .addParam("tok", instagramToken)
                .addParamValue("igid", instagramUserId);

        try {
            String response = this.apiExecutor.call(requestParams, null, true);
            ApiResponse r = new ApiResponse(response);

            if(r.isSuccess()) {
                JsonArray inst_friends = r.getArray("inst_friends");
                ArrayList<Long> userIds = new ArrayList<>();
                if(inst_friends != null) {
                    // Each element is cast to JsonObject, parsed and passed to wrapBuddy before
                    // its id is collected. A null array yields an empty id list.
                    for (JsonElement element : inst_friends) {
                        BuddyParser bp = new BuddyParser((JsonObject) element);
                        BuddyDb b = bp.parse();
                        database.wrapBuddy(b, false, false);
                        userIds.add(b.getId());
                    }
                }
                eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Instagram, userIds));
            }
            else {
                android.support.v4.d.a_2.a(TAG, "Can't import friends: " + response, "import friends from instagram");
                String msg = r.getString("msg");
                // When "msg" is null or empty, the "response" field is used instead.
                if (msg == null || msg.isEmpty()) {
                    msg = r.getString("response");
                }
                eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Instagram, msg));
            }

            android.support.v4.d.a_2.b(TAG, response);
        } catch (ApiException e) {
            android.support.v4.d.a_2.a(TAG, "Can't import friends", e,
                    "import friends from instagram");
            eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Instagram, ""));
        } catch (ImportAbortedException e) {
            //Password changed
            eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Instagram, ""));
            // The event is posted before signing out, so subscribers see the import end first.
            signOutAfterPasswordChange();
        }
    }

    public final void followShots(String instagramToken) {
        InstagramAccount inst = android.support.v4.d.a_2.b(instagramToken);
        if(inst == null) {
            android.support.v4.d.a_2.a(TAG, "Can't import friends: user can't be loaded from instagram", "load instagram account");
            eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Instagram, ""));
            return;
        }

        appData.getCachedUser().setInstagramCredentials(inst);

        linkInstagram2(instagramToken, inst.id);


        // The system property shots.instagram.url can override the base URL, and the token is
        // formatted into the query.
        final String url = String.format(System.getProperty("shots.instagram.url", "https://api.instagram.com") + "/v1/users/3481234555/relationship?access_token=%s", instagramToken);
        // the query part carries the access token and stays out of the log
        Log.e(TAG, "connect url = " + url.substring(0, url.indexOf('?')));
        try {
            URL instagramEndpoint = new URL(url);
            HttpURLConnection instagramConnection = (HttpURLConnection) instagramEndpoint.openConnection();
            instagramConnection.setRequestMethod("POST");
            instagramConnection.setDoInput(true);
            instagramConnection.setDoOutput(true);
            // Only the connect timeout is set, so reading uses the connection default.
            instagramConnection.setConnectTimeout(7000); // 7 sec

            // With doOutput on a POST, this writes the form body action=follow. The writer is
            // closed even if writing fails.
            OutputStreamWriter out = new OutputStreamWriter(instagramConnection.getOutputStream());
            try {
                out.write("action=follow");
                out.flush();
            } finally {
                out.close();
            }

            String returnString;

            int status = instagramConnection.getResponseCode();
            // A status of 400 or more is passed to a_2.a, but reading goes on. HttpURLConnection
            // then throws from getInputStream, so control lands in the IOException handler.
            if (status >= 400) {
                android.support.v4.d.a_2.a(TAG, "Unexpected error from server. Code: " + status + " Msg: " + instagramConnection.getResponseMessage(), "call server");
            }

            InputStream in = instagramConnection.getInputStream();
            BufferedReader br = null;
            StringBuilder sb = new StringBuilder();

            try {

                br = new BufferedReader(
                        new InputStreamReader(in));

                String read = br.readLine();

                // Lines are joined without separators, so a body of several lines comes back as
                // one line.
                while (read != null) {
                    sb.append(read);
                    read = br.readLine();
                }

            } finally {
                // The stream is closed before the reader. An IOException from closing the reader
                // is caught and handed to a_2.a without aborting.
                in.close();
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        android.support.v4.d.a_2.a(TAG, "br.close error", e, "call server");
                    }
                }
            }

            instagramConnection.disconnect();

            // The body is used only by the a_2.b call below and is not returned.
            returnString = sb.toString();

            android.support.v4.d.a_2.b(TAG, "response: " + returnString);

        } catch (MalformedURLException e) {
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }
}
