/*
 * Fetches the startup bundle from "init/" and fans its JSON array out by position. Element 0 goes
 * to ListsService_ as the home timeline, and element 2 is stored as the messaging list. Element 3
 * carries configuration written to the preference stores, and element 4 goes to BadgeService_ as
 * badge counts. Element 1 is never read. The injected stores must be set before initAppSetting
 * runs. processMessagingList saves buddies through database and threads through threadStore, whose
 * completion fires ThreadsUpdatedListener.
 */
package com.melrodex.shots.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrodex.shots.InviteTemplateStore;
import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.apiEvent.InitEvent;
import com.melrodex.shots.apiModels.MessagingListResponse;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * A class that loads any data needed for in-app operation.
 *
 */
public class InitServiceImpl extends ApiIntentService {

    private static final String TAG = InitServiceImpl.class.getName();

    /**
     * Broadcast locally after any response with at least four elements, even when the config
     * element is empty or fails to parse.
     */
    public static final String ACTION_NEW_CONFIGS = "ACTION_NEW_CONFIGS";

    public static final String UPDATE_TOTAL_VIEWS = TAG + "UPDATE_TOTAL_VIEWS";

    BuddyRepository database;
    RadarPrefs sessionStore;
    ShotsFeaturePreferences configStore;
    MessageRepository threadStore;

    protected InitServiceImpl() {
        super(TAG);
    }

    public final void initAppSetting() {
        // Without a network nothing is sent and no failure broadcast is made.
        if (!isNetworkAvailable()) {
            return;
        }
        RequestParams params = new RequestParams("init/");
        try {
            String response = sendRequest(params);
            JsonElement je = ApiClient.parseJson(response);
            // A response that is not an array is ignored without error.
            if(je instanceof JsonArray) {
                JsonArray ja = ((JsonArray) je);
                // Each section has its own size check. For example, an array of length 3 still
                // yields the timeline and the messaging list, while config and badges are skipped.
                if(ja.size() > 0) {
                    ListsService_.intent(this)
                            .timeLineProcessJson(ja.get(0).toString(), TimeLineId.HOME, null, "logged_in_user")
                            .start();
                }
                if(ja.size() > 2) {
                    String messagingListJson = ja.get(2).toString();
                    MessagingListResponse response2 = new Gson().fromJson(messagingListJson, MessagingListResponse.class);

                    // A max id of 0 marks this as the first page, and false means it is not a pull
                    // to refresh.
                    processMessagingList(response2, new Long(0L), false);
                }
                if(ja.size() > 3) {
                    String config = ja.get(3).toString();
                    if(!TextUtils.isEmpty(config)) {
                        assert !TextUtils.isEmpty(config);
                        try {
                            // The element's JSON text is parsed again into an ApiResponse. A
                            // failure raises ApiException, caught just below, so the timeline and
                            // messaging sections already started stay in effect.
                            ApiResponse ar = new ApiResponse(config);
                            final JsonObject configs = ar.getObject("config");
                            if(configs != null) {
                                int replyNewsOn = ApiResponse.getInt(configs, "enable_feature_news_filter");
                                String rToken = ApiResponse.getString(configs, "rtoken");
                                // The integer is widened to long for the timeout store.
                                long cameraAutoLaunchTimeout = ApiResponse.getInt(configs, "camera_auto_launch");

                                JsonArray emojis = ApiResponse.getArray(configs, "emoji_reactions_order");
                                JsonObject inviteFriendTemplates = ApiResponse.getObject(configs, "invite_friends_messages");

                                InviteTemplateStore.getInstance(getApplicationContext()).update(inviteFriendTemplates);

                                final JsonObject templateConfigs = ApiResponse.getObject(configs, "template");
                                String subjectTemplate = ApiResponse.getString(templateConfigs, "subject");
                                String bodyTemplate = ApiResponse.getString(templateConfigs, "body");
                                String shareUrl = ApiResponse.getString(templateConfigs, "share_url");

                                // The emoji order is stored as JSON text, and only when present,
                                // so a missing key keeps the earlier stored order.
                                if(emojis != null) configStore.getFirstEmojiReaction().put(emojis.toString());
                                sessionStore.getRadarToken().put(rToken);
                                // Only the value 1 turns the news filter on.
                                configStore.isReplyNewsOn().put(replyNewsOn == 1);
                                configStore.getCameraTimeout().put(cameraAutoLaunchTimeout);

                                // Placeholders become %s so the stored templates can be filled
                                // with String.format. For example, "{$user.username} shared"
                                // becomes "%s shared". An empty or absent template is stored as an
                                // empty string.
                                configStore.getTemplateSubject().put(TextUtils.isEmpty(subjectTemplate) ? "" : subjectTemplate.replace("{$user.username}", "%s"));
                                configStore.getTemplateBody().put(TextUtils.isEmpty(bodyTemplate) ? "" : bodyTemplate.replace("{$resource.webident}", "%s"));
                                configStore.getTemplateShareUrl().put(TextUtils.isEmpty(shareUrl) ? "" : shareUrl.replace("{$resource.webident}", "%s"));

                                // The radar counts as started only when the token is non-empty,
                                // though the token is stored above even when empty.
                                boolean radarStarted = !TextUtils.isEmpty(rToken);
                                EventBus.getDefault().post(new InitEvent(radarStarted));
                            }
                        } catch (ApiException e) {
                            e.printStackTrace();
                        }
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_NEW_CONFIGS));
                }
                if(ja.size() > 4) {
                    String activities = ja.get(4).toString();

                    BadgeService_.intent(this)
                            .initBadgeCounts(activities)
                            .start();

                }
            }
        } catch (ApiException e) {
            Log.e(TAG, "api exception:" + e.toString());
            // API failures mark the home timeline update as failed. An aborted import below sends
            // no such broadcast.
            TimeLine.broadcastUpdateFailed(TimeLineId.HOME, getApplicationContext(), false, false);
        } catch (ImportAbortedException e) {
            Log.e(TAG, "PasswordChangedException exception");
        }
    }

    /**
     * Saves a messaging list response's conversation container, and stores nothing when the
     * container is null. Buddies are saved before the threads, and only when their list is
     * non-empty.
     */
    void processMessagingList(MessagingListResponse response2, Long max_id, final boolean isPullToRefresh) {
        MessagingListResponse.ConversationContainer container = response2.getConversationContainer();

        if(container != null) {
            ArrayList<BuddyDb> buddyDbs = container.buddyDbs;
            if(buddyDbs != null && !buddyDbs.isEmpty()) {
                database.saveBuddies(buddyDbs);
            }
            // A null or non-positive max id means the first page; for example, the init call's 0
            // gives true.
            boolean atFirstPage = max_id == null || max_id <= 0;
            final long archive_count = response2.archive_count;
            final long server_time = response2.server_time;
            // The listener posts ThreadsUpdatedEvent once threadStore reports back, whatever the
            // result.
            threadStore.saveThreads(container.threadDbs, container.messageDbs, archive_count, server_time,
                    isPullToRefresh, atFirstPage, new ThreadsUpdatedListener(this));
        }
    }

}
