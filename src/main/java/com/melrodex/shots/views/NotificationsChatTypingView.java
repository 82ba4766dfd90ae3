/*
 * Edits the friend-is-typing push setting as an On/Off pair: a stored value of 1 shows the first
 * check, and anything else shows the second. Tapping the unselected option stores 1 or 0, starts
 * PushNotificationService_ with setChatUserTyping and moves the check. A successful
 * PushNotificationAPIEvent overwrites all five push settings from the server before the check is
 * redrawn.
 */
package com.melrodex.shots.views;

import android.content.Context;

import butterknife.OnClick;

import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.apiEvent.PushNotificationAPIEvent;
import com.shots.android.R;

public class NotificationsChatTypingView extends NotificationsSettingsBaseView {
    public NotificationsChatTypingView(Context context) {
        super(context);
    }

    @Override
    protected final void getShotMode() {
        super.getShotMode();

        firstOption.setText(R.string.on);
        secondOption.setText(R.string.off);
        String text = getResources().getString(R.string.notifications_settings_friend_is_typing_subtitle, getResources().getString(R.string.monalisa));
        subtitle.setText(text);
        refreshSelection();
        tintChecks();
    }

    @OnClick(R.id.first_option_container)
    void firstOptionContainerClicked() {
        // Acts only when the stored value is 0, so repeat taps on the selected option send no
        // request; with a value other than 0 or 1, neither option reacts.
        if (settings.getChatUserTyping().get() == 0) {
            settings.getChatUserTyping().put(1);
            PushNotificationService_.create(context).setChatUserTyping(1).start();
            showFirstCheck();
        }
    }

    @OnClick(R.id.second_option_container)
    void secondOptionContainerClicked() {
        if (settings.getChatUserTyping().get() == 1) {
            settings.getChatUserTyping().put(0);
            PushNotificationService_.create(context).setChatUserTyping(0).start();
            showSecondCheck();
        }
    }

    private void refreshSelection() {
        if (settings.getChatUserTyping().get() == 1) {
            showFirstCheck();
        } else {
            showSecondCheck();
        }
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abTitleView.setVisibility(VISIBLE);
        abTitleView.setText(R.string.friend_is_typing);
        abBackArrowNavigation.setVisibility(VISIBLE);
    }

    /**
     * Overwrites the chat alert, likes and new-friends values too, not only the typing one,
     * because the event carries all five.
     */
    public void onEventMainThread(PushNotificationAPIEvent event) {
        if (event.isSuccess()) {
            settings.getPush().put(event.getPush());
            settings.getChatAlert().put(event.getChatAlert());
            settings.getChatUserTyping().put(event.getChatUserTyping());
            settings.getLikesMode().put(event.getLikesMode());
            settings.getNewFriendsMode().put(event.getNewFriendsMode());
        }
        refreshSelection();
    }
}
