/*
 * Turns incoming push intents into stored notification records and posted Android notifications.
 * onStartCommand hands each intent to a single-thread executor, which calls onHandleIntent through
 * IntentHandlingRunnable. The push's args JSON array supplies a type code and an id. When the app
 * is not in the foreground, the item is saved through dataStore and shown by a
 * GroupNotificationTask on a new thread. Static counters and message lists keep each group's
 * history across service instances until clearNotifications resets them.
 */
package com.melrodex.shots.gcm;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.NotificationRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.lifecycle.AppLifecycleTracker;
import com.melrodex.shots.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BaseGcmIntentService extends IntentService {

    private static final String TAG = BaseGcmIntentService.class.getSimpleName();
    /**
     * Count of like and user pushes in group 1 since the last clearNotifications; it decides
     * whether the next push is shown as a single notification or as a summary.
     */
    private static int activeCount;
    private static List<String> notificationMessages = new ArrayList<String>();
    private static List<String> pendingMessages = new ArrayList<String>();
    protected NotificationRepository dataStore;
    PostRepository repository;
    BuddyRepository cache;
    private Executor executor = Executors.newSingleThreadExecutor();
    private NotificationCallbacks listener = new NotificationCallbacksImpl(this);

    public BaseGcmIntentService() {
        super(TAG);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // IntentService's own worker is bypassed because super.onStartCommand is not called, so
        // onHandleIntent runs only on this executor, one intent at a time in arrival order.
        IntentHandlingRunnable intentHandler = new IntentHandlingRunnable(this, intent);
        executor.execute(intentHandler);
        // If the process is killed, the system does not restart the service with a null intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both ids stay -1 when the type matches none of the three predicates below.
        long resourceId = -1;
        long userId = -1;
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        try {
            if (extras != null && !extras.isEmpty()) {
                if ("gcm".equals(messageType)) {
                    if (extras.containsKey("body")) {
                        // args must be a JSON array: element 0 is the type code, element 1 an
                        // object holding the id for that type. For example "pl" reads resource_id,
                        // "ur" reads request_user_id and "m" reads recipient. Exceptions other
                        // than the two caught below reach IntentHandlingRunnable, which discards
                        // them.
                        String jsonString = extras.getString("args", "");
                        JsonArray arrayOfArgs = new JsonParser().parse(jsonString).getAsJsonArray();
                        if (arrayOfArgs != null) {
                            final String type = arrayOfArgs.get(0).getAsString();
                            final String text = extras.getString("body");
                            final String imageUrl = extras.getString("avatar");
                            if (GcmRegistrar.isLikeType(type)) {
                                resourceId = arrayOfArgs.get(1).getAsJsonObject().get("resource_id").getAsLong();
                            } else if (GcmRegistrar.isUserType(type)) {
                                userId = arrayOfArgs.get(1).getAsJsonObject().get("request_user_id").getAsLong();
                            } else if (GcmRegistrar.isMessageType(type)) {
                                userId = arrayOfArgs.get(1).getAsJsonObject().get("recipient").getAsLong();
                            }
                            // While the app is in the foreground, the push is parsed but nothing
                            // is stored or shown.
                            if (!AppLifecycleTracker.getInstance(getApplication()).isForeground()) {
                                NotificationController controller = new NotificationController(this, listener);
                                if (GcmRegistrar.isLikeType(type) || GcmRegistrar.isUserType(type)) {
                                    // Incremented before use, so the first like or user push gets
                                    // count 1 and a single notification, the second gets 2 and a
                                    // group summary.
                                    activeCount++;
                                    NotificationItem notificationItem = new NotificationItem(0, 1,
                                            type, text, imageUrl, resourceId, userId, System.currentTimeMillis());
                                    // The 0 passed as id is replaced by the id that the repository
                                    // returns.
                                    long id = dataStore.addNotification(notificationItem);
                                    notificationItem.setId(id);
                                    new Thread(new GroupNotificationTask(controller, activeCount, notificationItem, notificationMessages)).start();
                                } else if (GcmRegistrar.isMessageType(type)) {
                                    // Messages have their own group (2), whose history is
                                    // pendingMessages: the first push gets a single notification,
                                    // later ones the new-messages summary.
                                    NotificationItem notificationItem = new NotificationItem(0, 2,
                                            type, text, imageUrl, resourceId, userId, System.currentTimeMillis());
                                    notificationItem.setId(dataStore.addNotification(notificationItem));
                                    // The count follows the list length because the controller
                                    // appends each text on the worker thread. With an empty list
                                    // the count is 1 (single); after one push it is 2 (summary).
                                    new Thread(new GroupNotificationTask(controller, pendingMessages.size() + 1, notificationItem, pendingMessages)).start();
                                }
                            }
                        }
                    }
                } else if ("SERVICE_NOT_AVAILABLE".equals(messageType)) {
                    // The singleton's register runs on a background executor, so this thread is
                    // not blocked by the network call.
                    GcmRegistrar registrar = SingletonGcmRegistrar.getInstance(getApplicationContext());
                    registrar.register();
                }
            }
            // Releases the wake lock taken by GCMBroadcastReceiver.startWakefulService; this is
            // also reached for empty extras and unmatched message types.
            GCMBroadcastReceiver.completeWakefulIntent(intent);

        } catch (UnsupportedOperationException ignored) {

        } catch (JsonParseException ignored) {
        }
    }

    /**
     * Group 1 resets the like/user counter and its lines; any other group id clears the message
     * list, which also resets the message count because that count is derived from the list size.
     */
    public static void clearNotifications(int groupId) {
        if(groupId == 1) {
            activeCount = 0;
            if (notificationMessages != null) {
                notificationMessages.clear();
            }
        }else {
            if (pendingMessages != null) {
                pendingMessages.clear();
            }
        }

    }
}
