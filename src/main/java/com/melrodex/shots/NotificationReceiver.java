/*
 * Handles notification action broadcasts. It looks up the stored NotificationItem by the
 * notification_id extra and branches on the action string: delete, like, reply, message, and add
 * or accept user. A post or user missing locally is loaded with a PUSH FlowEvent whose
 * push_category comes from CATEGORY_MAP. Known ones are acted on directly, and the like and user
 * branches then pass the notification to notifyAsync. The repository fields are not assigned here
 * and must be set before onReceive.
 */
package com.melrodex.shots;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.JsonDecorator;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.NotificationRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.gcm.BaseGcmIntentService;
import com.melrodex.shots.gcm.NotificationCallbacks;
import com.melrodex.shots.gcm.NotificationController;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.model.NotificationItem;
import com.melrodex.shots.model.Post;

import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Filled once in the static block from PushCategoryMap and read by buildPushScreen.
     */
    private static final HashMap<String, String> CATEGORY_MAP;

    PostRepository postDao;

    FollowRequestRepository avatarDao;

    BuddyRepository commentDao;

    protected NotificationRepository userDao;

    Context context;

    /**
     * Holds this receiver and reads its repositories and context field when called back.
     */
    private NotificationCallbacks callback = new NotificationCallback(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        long notificationId = intent.getLongExtra("notification_id", 0L);
        int notificationGroupId = intent.getIntExtra("notification_group_id", 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationItem notification = userDao.getNotification(notificationId);
        // Both ids fall back to 0 when no notification is stored, and the like, reply and user
        // branches skip on 0. An unknown id therefore only has effect in the delete and message
        // branches.
        long notificationId1 = notification == null ? 0L : notification.getResourceId();
        long notificationId2 = notification == null ? 0L : notification.getRequestUserId();

        NotificationController notificationController = new NotificationController(context, callback);

        if (action.equals("NotificationController.DELETE_ACTION")) {
            BaseGcmIntentService.clearNotifications(notificationGroupId);
            // Delete uses the raw intent id, so it removes the record even when the lookup found
            // nothing.
            userDao.deleteNotification(notificationId);

        } else if (action.equals("NotificationController.LIKE_SHOT_ACTION")) {
            if (notificationId1 != 0L) {
                Post post = postDao.getPost(notificationId1);
                if (post == null) {
                    // The true flag and group id go with the load; LIKE_SHOT maps to null, so this
                    // event gets no push_category.
                    Post.loadPost(context, notificationId1, true, notificationGroupId,
                            buildPushScreen(new FlowPostSource(notificationId1), action));
                }
                notificationController.notifyAsync(notification);
            }
        } else if (action.equals("NotificationController.REPLY_TO_ACTION")) {
            if (notificationId1 != 0L) {
                BaseGcmIntentService.clearNotifications(notificationGroupId);
                Post post = postDao.getPost(notificationId1);
                // A local post opens the camera with it and cancels the group's notification;
                // otherwise the post is loaded with the group id.
                if (post != null) {
                    ShotCameraComponent.getInstance(context).launch(post);
                    notificationManager.cancel(notificationGroupId);
                } else {
                    Post.loadPost(context, notificationId1, true, notificationGroupId,
                            buildPushScreen(new FlowPostSource(notificationId1), action));
                }
            }
        } else if ("NotificationController.MESSAGE_ACTION".equals(action)) {
            notificationManager.cancel(notificationGroupId);

            Long userId = notification == null ? null : notification.getRequestUserId();
            // A nonzero requesting user opens ShotsActivity with Screen.FIRST and a type 6 Screen
            // for that user; otherwise only Screen.SECOND is sent.
            if (userId != null
                    && userId != 0L
                    ) {
                startShotsActivity(Screen.FIRST, new Screen(6, userId, ""));
            } else {
                startShotsActivity(Screen.SECOND, null);
            }

        } else if ("NotificationController.ADD_USER_ACTION".equals(action)
                || "NotificationController.ACCEPT_USER_ACTION".equals(action)
                ) {
            if (notificationId2 != 0L) {
                BuddyWrapper user = commentDao.getBuddy(notificationId2);
                if (user != null) {
                    if ("NotificationController.ACCEPT_USER_ACTION".equals(action)) {
                        FollowRequest request = avatarDao.findByUserId(user.getId());
                        // store a pending request first when none is known yet
                        if (request == null) {
                            FollowRequestDb entity = new FollowRequestDb();
                            entity.setUserId(user.getId());
                            entity.setUsername(user.getUsername());
                            entity.setStatus(0);
                            entity.setChangeTime(System.currentTimeMillis());
                            avatarDao.saveFollowRequest(entity);

                            request = avatarDao.findByUserId(user.getId());
                        }

                        if (request != null) {
                            // Accept uses a BACKGROUND flow event, so unlike follow it carries no
                            // push_category.
                            request.accept(new FlowEvent(com.melrodex.shots.api.flow.Screen.BACKGROUND, new ChatFlowArgs(notificationId2)));
                        }

                    } else {
                        user.follow(buildPushScreen(new ChatFlowArgs(notificationId2), action));
                    }
                    notificationController.notifyAsync(notification);
                } else {
                    // An unknown user is loaded with the group id and action.
                    BuddyWrapper.updateUser(notificationId2, context, true, notificationGroupId, action);
                }
            }
        }
    }

    /**
     * For example, REPLY_TO_ACTION gives push_category replied_post, while LIKE_SHOT_ACTION and
     * unmapped actions add none.
     */
    private static FlowEvent buildPushScreen(JsonDecorator decorator, String action) {
        final FlowEvent event = new FlowEvent(com.melrodex.shots.api.flow.Screen.PUSH, decorator);
        final String category = CATEGORY_MAP.get(action);
        if (category != null) {
            event.put("push_category", category);
        }
        return event;
    }

    static {
        String unused = NotificationReceiver.class.getSimpleName();
        CATEGORY_MAP = new PushCategoryMap();
    }

    private void startShotsActivity(Screen left, Screen right) {
        final Intent intent = new Intent(context, ShotsActivity.class);
        // NEW_TASK is needed because the activity is started from a receiver's context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("parent_screen", left);
        if (right != null) {
            intent.putExtra("child_screen", right);
        }
        context.startActivity(intent);
    }

}
