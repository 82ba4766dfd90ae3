/*
 * Builds and posts the app's Android notifications. postGroupNotification shows an inbox-style
 * summary of a group's last five texts under a plural count title; postSingleNotification shows
 * one push with its avatar and up to two action buttons. Both post under the group id, so each
 * group has at most one visible notification and each push replaces the previous one. Every
 * PendingIntent uses the group id as request code with FLAG_UPDATE_CURRENT, so a group's latest
 * extras overwrite earlier ones.
 */
package com.melrodex.shots.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;
import android.text.TextUtils;

import com.melrodex.shots.model.NotificationItem;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.common.utils.AvatarTransform;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotificationController {
    Context context;
    private static final String TAG = NotificationController.class.getSimpleName();
    /**
     * Action strings for the broadcast intents behind notification buttons and dismissal, plus the
     * extra keys that carry a notification's id and group.
     */
    public static final String
            ACCEPT_USER_ACTION = "NotificationController.ACCEPT_USER_ACTION",
            OPEN_USER_ACTION = "NotificationController.OPEN_USER_ACTION",
            LIKE_SHOT_ACTION = "NotificationController.LIKE_SHOT_ACTION",
            REPLY_TO_ACTION = "NotificationController.REPLY_TO_ACTION",
            OPEN_SHOT_ACTION = "NotificationController.OPEN_SHOT_ACTION",
            DELETE_ACTION = "NotificationController.DELETE_ACTION",

    NOTIFICATION_ID_KEY = "notification_id", NOTIFICATION_GROUP_ID_KEY = "notification_group_id";
    private static final String NOTIFICATION_COUNT_KEY = "notification_count";
    NotificationCallbacks listener;

    public NotificationController(Context context, NotificationCallbacks listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Posts on a new thread with isGroupedNotification true, so the "already done" action variants
     * are used and no message list is touched.
     */
    public final void notifyAsync(NotificationItem completeNotification) {
        new Thread(new SingleNotificationTask(this, completeNotification)).start();
    }


    void postGroupNotification(NotificationItem completeNotification, List messages, int activeCount) {
        final String text;
        long notificationId = completeNotification.getId();
        String pushAlert = completeNotification.getMessage();
        int groupId = completeNotification.getGroupId();
        int priority = 0;
        int pluralRes = R.plurals.x_new_notifications_plurals;
        // Group 2 (messages) gets priority 1 and the new-messages plural; other groups keep
        // priority 0 and the generic plural.
        if (groupId == 2) {
            priority = 1;
            pluralRes = R.plurals.notifications_new_messages_plurals;
        }
        PendingIntent contentIntent = createOpenIntent(notificationId, groupId, activeCount);
        PendingIntent deleteIntent = createDeleteIntent(notificationId, groupId);

        /*
        last N messages
         */
        if (messages == null) {
            messages = new ArrayList();
        }
        // The new text is appended and then at most one entry is removed. For example, a list of 5
        // grows to 6 and loses index 0, leaving the five newest. A list created just above is not
        // seen by the caller.
        messages.add(pushAlert);
        if (messages.size() > 5) {
            messages.remove(0);
        }
        // activeCount both picks the plural form and fills its placeholder; for example, 3 yields
        // the "3 new ..." form.
        text = context.getResources().getQuantityString(pluralRes, activeCount, activeCount);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher);

        NotificationCompat.InboxStyle inboxStyle = buildGroupStyle(text, messages);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification_small);
        builder.setLargeIcon(icon);

        Notification summaryNotification = builder.setContentTitle((CharSequence) text)
                .setContentText(pushAlert)
                .setStyle(inboxStyle)
                .setGroup(String.valueOf(groupId))
                .setGroupSummary(true)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true)
                .setTicker(pushAlert).setPriority(priority).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the group id as notification id replaces any earlier single or summary
        // notification of the same group.
        notificationManager.notify(groupId, summaryNotification);
    }

    void postSingleNotification(NotificationItem completeNotification, List messages, boolean isGroupedNotification) {
        String type = completeNotification.getType();
        String message = completeNotification.getMessage();
        String imageUrl = completeNotification.getAvatar();
        long resourceId = completeNotification.getResourceId();
        long userId = completeNotification.getRequestUserId();
        int groupId = completeNotification.getGroupId();
        long notificationId = completeNotification.getId();
        long time = completeNotification.getTimeReceived();


        // Only a non-grouped post adds its text to the list; this makes the group's next summary
        // start with this push's text.
        if (!isGroupedNotification) {
            if (messages == null) {
                messages = new ArrayList();
            }
            messages.add(message);
        }
        // The count passed is always 1, since this path shows one push.
        PendingIntent notificationIntent = createOpenIntent(notificationId, groupId, 1);
        PendingIntent deleteIntent = createDeleteIntent(notificationId, groupId);

        Bitmap icon = loadAvatar(imageUrl);

        String title = context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle((CharSequence) title)
                .setSmallIcon(R.drawable.ic_notification_small);
        builder.setLargeIcon(icon);
        // The content text is rendered as HTML, while the ticker uses the raw message.
        builder = builder.setContentText(Html.fromHtml(message))
                .setAutoCancel(true)
                .setTicker(message);
        builder.setWhen(time);
        builder = builder.setContentIntent(notificationIntent)
                .setDeleteIntent(deleteIntent)
                .setPriority(0);

        List<NotificationCompat.Action> actions = new ArrayList<>();
        // Only "p" and "ps" get the like and reply buttons and trigger onPostReplied with the
        // resource id. "pl", "pc" and "u" get no buttons here.
        if (type.equalsIgnoreCase("p") || type.equalsIgnoreCase("ps")) {
            if (listener != null) {
                listener.onPostReplied(resourceId);
            }
            PendingIntent action_action_before_shot_intent, action_reply_shot_intent;
            // Grouped posts show a "liked" button that opens the shot instead of a like button.
            if (isGroupedNotification) {
                String action = OPEN_SHOT_ACTION;
                String title_action_before = context.getResources().getString(R.string.liked_exclamation);
                int icon_action_before = R.drawable.ic_notif_liked;
                action_action_before_shot_intent = createActionIntent(action, notificationId, groupId);
                actions.add(new NotificationCompat.Action(icon_action_before, title_action_before, action_action_before_shot_intent));
            } else {
                String action = LIKE_SHOT_ACTION;
                String title_action_before = context.getResources().getString(R.string.like);
                int icon_action_before = R.drawable.ic_notif_like;
                action_action_before_shot_intent = createActionIntent(action, notificationId, groupId);
                actions.add(new NotificationCompat.Action(icon_action_before, title_action_before, action_action_before_shot_intent));
            }
            // add reply action
            String title_action_reply = context.getString(R.string.notification_reply);
            int icon_action_reply = R.drawable.ic_notif_reply_shot;
            action_reply_shot_intent = createActionIntent(REPLY_TO_ACTION, notificationId, groupId);
            actions.add(new NotificationCompat.Action(icon_action_reply, title_action_reply, action_reply_shot_intent));
        } else if (type.equals("ur")) {
            if (listener != null) {
                listener.onMessageReceived(userId);
            }
            String action, title_action;
            PendingIntent follow_shot_intent;
            int icon_action;
            if (isGroupedNotification) {
                action = OPEN_USER_ACTION;
                title_action = context.getResources().getString(R.string.accepted_exclamation);
                icon_action = R.drawable.ic_notif_added;
            } else {
                action = ACCEPT_USER_ACTION;
                title_action = context.getString(R.string.notification_accept);
                icon_action = R.drawable.ic_notif_requested;
            }
            follow_shot_intent = createActionIntent(action, notificationId, groupId);
            actions.add(new NotificationCompat.Action(icon_action, title_action, follow_shot_intent));
        }
        // The loop adds at most the first two actions; the branches above build no more than two.
        int maxActions = 2;

        int actionCounter = 0;
        for (NotificationCompat.Action action : actions) {
            if (actionCounter == maxActions) {
                break;
            }
            builder.addAction(action);
            actionCounter++;
        }


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(groupId, builder.build());
    }

    /**
     * Create and return intent for notification open action
     */
    private PendingIntent createOpenIntent(long notificationId, int groupType, int activeCount) {
        // Tapping opens WelcomeActivity_ with the notification id, group and count as extras,
        // above the parent stack declared for that activity.
        final Intent openActivityIntent = new Intent(context, WelcomeActivity_.class);
        Bundle extras = new Bundle();
        extras.putLong(NOTIFICATION_ID_KEY, notificationId);
        extras.putInt(NOTIFICATION_GROUP_ID_KEY, groupType);
        extras.putInt(NOTIFICATION_COUNT_KEY, activeCount);
        openActivityIntent.putExtras(extras);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(WelcomeActivity_.class);

        stackBuilder.addNextIntent(openActivityIntent);
        return stackBuilder.getPendingIntent(groupType, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    private PendingIntent createDeleteIntent(long notificationId, int groupType) {

        // The broadcast sent when the user dismisses the notification carries the same id and
        // group extras.
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(DELETE_ACTION);
        deleteIntent.putExtra(NOTIFICATION_ID_KEY, notificationId);
        deleteIntent.putExtra(NOTIFICATION_GROUP_ID_KEY, groupType);
        return PendingIntent.getBroadcast(context,
                groupType, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Different action strings give distinct PendingIntents even with the shared request code;
     * reusing an action in the same group updates its extras.
     */
    private PendingIntent createActionIntent(String action, long notificationId, int groupType) {
        Intent actionIntent = new Intent().setAction(action);
        actionIntent.putExtra(NOTIFICATION_ID_KEY, notificationId);
        actionIntent.putExtra(NOTIFICATION_GROUP_ID_KEY, groupType);

        return PendingIntent.getBroadcast(context,
                groupType, actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Each stored text becomes one inbox line; a null list gives only the summary text.
     */
    private static NotificationCompat.InboxStyle buildGroupStyle(String text, List<String> messages) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        if (messages != null) {
            for (String msg : messages) {
                inboxStyle.addLine(msg);
            }
        }
        inboxStyle.setSummaryText(text);
        return inboxStyle;
    }

    /**
     * Picasso's get() loads synchronously, so this is called from the worker threads started by
     * the tasks, not from the main thread.
     */
    private Bitmap loadAvatar(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            try {
                // From API 19 the avatar is passed through AvatarTransform. An empty URL or
                // an IOException falls back to the launcher icon.
                if (Build.VERSION.SDK_INT >= 19) {
                    return Picasso.with(context).load(url).noFade().transform(new AvatarTransform(url)).get();

                } else {
                    return Picasso.with(context).load(url).noFade().get();
                }
            } catch (IOException e) {
                // fall back to the launcher icon
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher);
    }

}
