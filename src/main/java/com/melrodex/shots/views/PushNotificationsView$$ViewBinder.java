/*
 * Attaches PushNotificationsView's layout views to its fields and click listeners, and detaches
 * them again. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on the target. It then hooks listeners onto the four tappable
 * rows, their status labels and their containers, and finally reads the shots_blue color. unbind
 * clears the view fields. In both directions the BaseView binder runs first.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class PushNotificationsView$$ViewBinder<T extends PushNotificationsView> extends BaseView$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent bind runs first, so the fields BaseView declares are filled before this
        // view's own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field (and, where given, the click method) in that error. A layout lacking any of these
        // ids therefore fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.notification, "field 'notification'");
        target.notification = finder.castView(view, R.id.notification, "field 'notification'");
        view = finder.findRequiredView(source, R.id.notification_status, "field 'notificationStatus'");
        target.notificationStatus = finder.castView(view, R.id.notification_status, "field 'notificationStatus'");
        view = finder.findRequiredView(source, R.id.push_notifications_subtitle, "field 'pushNotificationsSubtitle'");
        target.pushNotificationsSubtitle = finder.castView(view, R.id.push_notifications_subtitle, "field 'pushNotificationsSubtitle'");
        // No cast is needed because subsettingsContainer is declared as a plain View; the view
        // class only shows or hides it.
        view = finder.findRequiredView(source, R.id.subsettings_container, "field 'subsettingsContainer'");
        target.subsettingsContainer = view;
        view = finder.findRequiredView(source, R.id.general_notifications, "field 'generalNotification'");
        target.generalNotification = finder.castView(view, R.id.general_notifications, "field 'generalNotification'");
        // From here each clickable element gets its own listener object, built with this binder
        // and the target. The label, the status text and, further down, the surrounding container
        // of a row each receive a listener.
        view = finder.findRequiredView(source, R.id.likes, "field 'likes' and method 'onLikesClick'");
        target.likes = finder.castView(view, R.id.likes, "field 'likes'");
        view.setOnClickListener(new PushLikesClickListener(this, target));
        view = finder.findRequiredView(source, R.id.likes_status, "field 'likesStatus' and method 'onLikesClick'");
        target.likesStatus = finder.castView(view, R.id.likes_status, "field 'likesStatus'");
        view.setOnClickListener(new PushLikesOptionClickListener(this, target));
        view = finder.findRequiredView(source, R.id.new_friends, "field 'newFriends' and method 'onNewFriendsClick'");
        target.newFriends = finder.castView(view, R.id.new_friends, "field 'newFriends'");
        view.setOnClickListener(new PushNotificationsNewFriendsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.new_friends_status, "field 'newFriendsStatus' and method 'onNewFriendsClick'");
        target.newFriendsStatus = finder.castView(view, R.id.new_friends_status, "field 'newFriendsStatus'");
        view.setOnClickListener(new PushNotificationsNewFriendsButtonListener(this, target));
        view = finder.findRequiredView(source, R.id.chat_notifications, "field 'chatNotifications'");
        target.chatNotifications = finder.castView(view, R.id.chat_notifications, "field 'chatNotifications'");
        view = finder.findRequiredView(source, R.id.alert, "field 'alert' and method 'onAlertClick'");
        target.alert = finder.castView(view, R.id.alert, "field 'alert'");
        view.setOnClickListener(new PushNotificationsAlertClickListener(this, target));
        view = finder.findRequiredView(source, R.id.alert_status, "field 'alertStatus' and method 'onAlertClick'");
        target.alertStatus = finder.castView(view, R.id.alert_status, "field 'alertStatus'");
        view.setOnClickListener(new PushNotificationsAlertButtonListener(this, target));
        view = finder.findRequiredView(source, R.id.friend_is_typing, "field 'friendIsTyping' and method 'onFriendIsTypingClick'");
        target.friendIsTyping = finder.castView(view, R.id.friend_is_typing, "field 'friendIsTyping'");
        view.setOnClickListener(new PushNotificationsFriendTypingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.friend_is_typing_status, "field 'friendIsTypingStatus' and method 'onFriendIsTypingClick'");
        target.friendIsTypingStatus = finder.castView(view, R.id.friend_is_typing_status, "field 'friendIsTypingStatus'");
        view.setOnClickListener(new PushNotificationsFriendTypingButtonListener(this, target));
        // The four container views have no field on the target. They are looked up only to attach
        // a listener, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.likes_container, "method 'onLikesClick'");
        view.setOnClickListener(new PushNotificationsLikesClickListener(this, target));
        view = finder.findRequiredView(source, R.id.new_friends_container, "method 'onNewFriendsClick'");
        view.setOnClickListener(new PushNewFriendsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.alert_container, "method 'onAlertClick'");
        view.setOnClickListener(new PushAlertClickListener(this, target));
        view = finder.findRequiredView(source, R.id.friend_is_typing_container, "method 'onFriendIsTypingClick'");
        view.setOnClickListener(new PushFriendIsTypingClickListener(this, target));
        // The color is resolved from the context's resources into a plain int on each bind.
        target.shotsBlue = finder.getContext(source).getResources().getColor(R.color.shots_blue);
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared first. Then every view field assigned in bind is set to
        // null, so the target keeps no view references. shotsBlue is a primitive int and keeps its
        // value.
        super.unbind(target);
        target.notification = null;
        target.notificationStatus = null;
        target.pushNotificationsSubtitle = null;
        target.subsettingsContainer = null;
        target.generalNotification = null;
        target.likes = null;
        target.likesStatus = null;
        target.newFriends = null;
        target.newFriendsStatus = null;
        target.chatNotifications = null;
        target.alert = null;
        target.alertStatus = null;
        target.friendIsTyping = null;
        target.friendIsTypingStatus = null;
    }
}
