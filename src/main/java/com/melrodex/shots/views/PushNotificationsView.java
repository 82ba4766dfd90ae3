/*
 * Shows and keeps in step the push-notification settings screen. initViews creates the
 * AppPreferences store and sets fonts. refreshSettingsViews copies the stored values into the
 * master switch, the subtitle, the sub-settings visibility and four status labels. loadData starts
 * a settings request; when a PushNotificationAPIEvent reports success, its values are written to
 * the preferences and the views are redrawn from them. Tapping any part of a row posts an
 * AttachScreenEvent for a sub-screen. initViews must run before populateViews or onScreenShown,
 * because both read notificationSettings.
 */
package com.melrodex.shots.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.Screen;
import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.apiEvent.PushNotificationAPIEvent;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

public class PushNotificationsView extends BaseView {

    @Bind(R.id.notification)
    TextView notification;
    @Bind(R.id.notification_status)
    SwitchCompat notificationStatus;
    @Bind(R.id.push_notifications_subtitle)
    TextView pushNotificationsSubtitle;
    @Bind(R.id.subsettings_container)
    View subsettingsContainer;
    @BindColor(R.color.shots_blue)
    int shotsBlue;
    /**
     * Set to false at the start of each refresh while the master switch is being updated from
     * preferences, and back to true before the status labels are filled.
     */
    boolean refreshing;
    @Bind(R.id.general_notifications)
    TextView generalNotification;
    @Bind(R.id.likes)
    TextView likes;
    @Bind(R.id.likes_status)
    TextView likesStatus;
    @Bind(R.id.new_friends)
    TextView newFriends;
    @Bind(R.id.new_friends_status)
    TextView newFriendsStatus;
    @Bind(R.id.chat_notifications)
    TextView chatNotifications;
    @Bind(R.id.alert)
    TextView alert;
    @Bind(R.id.alert_status)
    TextView alertStatus;
    @Bind(R.id.friend_is_typing)
    TextView friendIsTyping;
    @Bind(R.id.friend_is_typing_status)
    TextView friendIsTypingStatus;
    /**
     * Both the source for every view update here and the place where successful server results are
     * stored.
     */
    AppPreferences notificationSettings;

    /**
     * Builds a confirmation dialog whose message and both button labels pass through
     * fontManager.applyFont. The positive "turn off" button gets a disable listener and cancel
     * gets a revert listener, each holding the given view.
     */
    static void showDisablePushNotificationsDialog(PushNotificationsView view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.context);
        builder.setMessage(view.fontManager.applyFont(view.getResources().getString(R.string.disable_push_notifications_dialog_text)))
                .setPositiveButton(view.fontManager.applyFont(view.getResources().getString(R.string.turn_off)),
                        new PushNotificationsDisableDialogListener(view))
                .setNegativeButton(view.fontManager.applyFont(view.getResources().getString(R.string.cancel)),
                        new PushNotificationsRevertDialogListener(view));
        builder.show();
    }

    public PushNotificationsView(Context context) {
        super(context);
    }

    @Override
    protected final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.f_notifications, this);
    }

    @Override
    protected final void initViews() {

        // Created here rather than in the constructor, so it exists before populateViews,
        // onScreenShown or the API event call refreshSettingsViews.
        notificationSettings = new AppPreferences(context);

        notification.setTypeface(fontManager.regular);
        pushNotificationsSubtitle.setTypeface(fontManager.regular);
        generalNotification.setTypeface(fontManager.regular);
        likes.setTypeface(fontManager.regular);
        likesStatus.setTypeface(fontManager.regular);
        newFriends.setTypeface(fontManager.regular);
        newFriendsStatus.setTypeface(fontManager.regular);
        chatNotifications.setTypeface(fontManager.regular);
        alert.setTypeface(fontManager.regular);
        alertStatus.setTypeface(fontManager.regular);
        friendIsTyping.setTypeface(fontManager.regular);
        friendIsTypingStatus.setTypeface(fontManager.regular);
    }

    @Override
    protected final void populateViews() {
        // The first refresh happens before the checked-change listener is attached, so setting the
        // switch from preferences here does not reach it. On later refreshes the listener is
        // already attached and a state change through setChecked is delivered to it.
        refreshSettingsViews();
        notificationStatus.setOnCheckedChangeListener(new PushNotificationsSwitchListener(this));
    }

    @Override
    protected final void loadData() {
        // Only starts the request; the views change when onEventMainThread receives the result.
        PushNotificationService_.create(context).getSettings().start();
    }

    @Override
    protected final void setupActionBar() {
        super.setupActionBar();
        abTitleView.setVisibility(VISIBLE);
        abTitleView.setText(R.string.push_notifications);
        abBackArrowNavigation.setVisibility(VISIBLE);
    }

    @Override
    public final void onScreenShown() {
        super.onScreenShown();
        // Re-reads preferences each time the screen is shown, so changes made on a sub-screen and
        // saved to preferences appear on return.
        refreshSettingsViews();
    }

    private void refreshSettingsViews() {
        refreshing = false;
        // Only the stored value 1 counts as enabled; 0 or any other value turns the switch off and
        // hides the sub-settings.
        final boolean pushEnabled = notificationSettings.getPush().get() == 1;
        notificationStatus.setChecked(pushEnabled);
        pushNotificationsSubtitle.setText(pushEnabled ? R.string.push_notifications_subtitle_on : R.string.push_notifications_subtitle_off);
        subsettingsContainer.setVisibility(pushEnabled ? View.VISIBLE : View.GONE);
        // The blue tint is applied only when checked. Alpha 127 on a 0–255 scale makes the track
        // about half transparent, while the thumb stays opaque.
        if (notificationStatus.isChecked()) {
            notificationStatus.getTrackDrawable().setColorFilter(shotsBlue, PorterDuff.Mode.SRC_IN);
            notificationStatus.getTrackDrawable().setAlpha(127);
            notificationStatus.getThumbDrawable().setColorFilter(shotsBlue, PorterDuff.Mode.SRC_IN);
            notificationStatus.invalidate();
        }
        refreshing = true;
        // Maps the stored mode string to a label, e.g. "everyone" gives R.string.everyone and
        // "added_only" gives R.string.added_only. Any other value, including null, gives the "off"
        // label, since the literal is the receiver of equals.
        final String likesMode = notificationSettings.getLikesMode().get();
        likesStatus.setText("everyone".equals(likesMode)
                ? R.string.everyone
                : "added_only".equals(likesMode)
                ? R.string.added_only
                : R.string.notifications_settings_likes_off);
        final String newFriendsMode = notificationSettings.getNewFriendsMode().get();
        newFriendsStatus.setText("everyone".equals(newFriendsMode)
                ? R.string.everyone
                : "added_only".equals(newFriendsMode)
                ? R.string.added_only
                : R.string.notifications_settings_new_friends_off);
        // Both chat settings use the same rule as push: 1 shows "on", anything else shows "off".
        alertStatus.setText(notificationSettings.getChatAlert().get() == 1 ? R.string.on : R.string.off);
        friendIsTypingStatus.setText(notificationSettings.getChatUserTyping().get() == 1 ? R.string.on : R.string.off);
    }

    @OnClick({R.id.likes, R.id.likes_status, R.id.likes_container})
    void onLikesClick() {
        // All three views of the likes row lead here. The screen id 27 with 0L is wrapped in an
        // AttachScreenEvent and posted on the event bus; the other three rows do the same with ids
        // 28 to 30.
        Screen screen = new Screen(27, 0L);
        eventBus.post(new AttachScreenEvent(screen));
    }

    @OnClick({R.id.new_friends, R.id.new_friends_status, R.id.new_friends_container})
    void onNewFriendsClick() {
        Screen screen = new Screen(28, 0L);
        eventBus.post(new AttachScreenEvent(screen));
    }

    @OnClick({R.id.alert, R.id.alert_status, R.id.alert_container})
    void onAlertClick() {
        Screen screen = new Screen(29, 0L);
        eventBus.post(new AttachScreenEvent(screen));
    }

    @OnClick({R.id.friend_is_typing, R.id.friend_is_typing_status, R.id.friend_is_typing_container})
    void onFriendIsTypingClick() {
        Screen screen = new Screen(30, 0L);
        eventBus.post(new AttachScreenEvent(screen));
    }

    /**
     * On success, all five values are written to preferences before the refresh, so the views show
     * the server's state. On failure, preferences stay untouched and the views keep their previous
     * values.
     */
    public void onEventMainThread(PushNotificationAPIEvent e) {
        if (e.isSuccess()) {
            notificationSettings.getPush().put(e.getPush());
            notificationSettings.getChatAlert().put(e.getChatAlert());
            notificationSettings.getChatUserTyping().put(e.getChatUserTyping());
            notificationSettings.getLikesMode().put(e.getLikesMode());
            notificationSettings.getNewFriendsMode().put(e.getNewFriendsMode());
            refreshSettingsViews();
        } else {
            // Without a context no toast can be shown, so the failure is ignored. Otherwise a
            // missing network gives the network-error toast, and any other failure gives the
            // generic failure toast.
            if (context != null) {
                if (!DeviceUtils.getInstance(context).isNetworkAvailable()) {
                    Toaster.showShortToast(R.string.network_error, context);
                } else {
                    Toaster.showShortToast(R.string.push_notifications_fail_to_set, context);
                }
            }
        }
    }
}
