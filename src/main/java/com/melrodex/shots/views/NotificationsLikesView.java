/*
 * Settings screen for the likes notification mode, whose three rows map to "everyone",
 * "added_only" and "off". A click that differs from the stored mode stores the new value and sends
 * it through PushNotificationService_. The check marks are redrawn on every click.
 * onEventMainThread copies a successful push-settings result into AppPreferences and redraws the
 * checks from storage.
 */
package com.melrodex.shots.views;

import android.content.Context;

import butterknife.BindString;
import butterknife.OnClick;

import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.apiEvent.PushNotificationAPIEvent;
import com.shots.android.R;

public class NotificationsLikesView extends NotificationsSettingsBaseView {

	@BindString(R.string.monalisa) String monalisa;

	public NotificationsLikesView(Context context) {
		// Passing 3 makes the base getShotMode show all three rows.
		super(context, 3);
	}

	@Override
	protected final void getShotMode() {
		super.getShotMode();

		firstOption.setText(R.string.everyone);
		secondOption.setText(R.string.added_only);
		thirdOption.setText(R.string.notifications_settings_likes_off);
		subtitle.setText(String.format("%s %s", monalisa, "\ud83d\ude02"));

		// Reads settings, which the base view only creates in getMorePeopleWarning, so that hook
		// must already have run.
		refreshSelection();
		tintChecks();
	}

	@Override
	protected final void getLastUsedFilter() {}

	@Override
	protected final void getBackgroundTime() {
		super.getBackgroundTime();

		abTitleView.setVisibility(VISIBLE);
		abTitleView.setText(R.string.notifications_settings_emoji_reactions);
		abBackArrowNavigation.setVisibility(VISIBLE);
	}

	private void refreshSelection() {
		String likesMode = settings.getLikesMode().get();
		updateChecks(likesMode);
	}

	@OnClick(R.id.first_option_container)
	void firstOptionContainerClicked() {
		selectOption("everyone");
	}

	@OnClick(R.id.second_option_container)
	void secondOptionContainerClicked() {
		selectOption("added_only");
	}

	@OnClick(R.id.third_option_container)
	void thirdOptionContainerClicked() {
		selectOption("off");
	}

	private void selectOption(String optionValue) {
		// Example: with "everyone" stored, a click on the third row sends "off", which differs, so
		// it is stored and one request starts. A second click on the same row finds "off" stored,
		// sends nothing and only redraws the checks.
		if (!settings.getLikesMode().get().equals(optionValue)) {
			settings.getLikesMode().put(optionValue);
			PushNotificationService_.create(context).setLikesMode(optionValue).start();
		}

		updateChecks(optionValue);
	}

	private void updateChecks(final String optionValue) {
		firstOptionCheck.setVisibility("everyone".equals(optionValue) ? VISIBLE : GONE);
		secondOptionCheck.setVisibility("added_only".equals(optionValue) ? VISIBLE : GONE);
		// A stored "0" also marks the off row. Any other value, null included, leaves all three
		// checks hidden.
		thirdOptionCheck.setVisibility(("off".equals(optionValue) || "0".equals(optionValue)) ? VISIBLE : GONE);
	}

	public void onEventMainThread(PushNotificationAPIEvent event) {
		if (event.isSuccess()) {
			settings.getPush().put(event.getPush());
			settings.getChatAlert().put(event.getChatAlert());
			settings.getChatUserTyping().put(event.getChatUserTyping());
			settings.getLikesMode().put(event.getLikesMode());
			settings.getNewFriendsMode().put(event.getNewFriendsMode());
		}
		// Runs on failure too and redraws from whatever is stored, which after a click is already
		// the chosen value.
		refreshSelection();
	}

}
