/*
 * Shows whether Twitter and Instagram accounts are linked and lets the user unlink them or start
 * linking. updateViews derives two link flags and the username labels from the model's
 * credentials; the row click handlers read those flags to either open an unlink confirmation
 * dialog or post a screen event. Login results arrive as main-thread events and redraw the rows,
 * and an Instagram link may show a follow prompt gated by a stored preference. Base-class setup
 * hooks inflate the layout, create the preferences and build the follow texts, and these must run
 * before the handlers that use them.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.OnClick;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.Screen;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.InstagramLoginEvent;
import com.melrodex.shots.events.TwitterLoginEvent;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

/**
 * A view that shows any existing social connections this user has made, and facilitates creating and
 * destroying those connections.
 */
public class SocialConnectionsView extends ModelView {

	static final String TAG = SocialConnectionsView.class.getSimpleName();

	@Bind(R.id.twitter_user_name) TextView twitterUserName;
	@Bind(R.id.instagram_user_name) TextView instagramUsername;

	@BindColor(R.color.shots_blue) int shotsBlue;

	@BindString(R.string.unlink_instagram) String unlinkInstagramTitle;
	@BindString(R.string.unlink_your_instagram_account) String unlinkInstagramBody;
	@BindString(R.string.cancel) String dialogCancel;
	@BindString(R.string.unlink) String dialogUnlink;

	@BindString(R.string.unlink_twitter) String unlinkTwitterTitle;
	@BindString(R.string.unlink_your_twitter_account) String unlinkTwitterBody;

	@BindString(R.string.no_thanks) String noThanks;
	@BindString(R.string.yes) String yes;

	/**
	 * Built in getShotMode from format strings; null until that hook runs, and shown by the
	 * Instagram follow prompt.
	 */
	private String instagramFollowTitle;
	private String instagramFollowMessage;
	/**
	 * Written by updateViews and read by the click handlers, so a click before the first
	 * updateViews sees false and takes the screen-event path.
	 */
	private boolean twitterLinked;
	private boolean instagramLinked;
	/**
	 * Created in getMorePeopleWarning; the Instagram login handler reads it, so that hook must run
	 * before such an event arrives.
	 */
	AppPreferences socialAccounts;

	public SocialConnectionsView(final Context context) {
		super(context);
	}

	@Override
	final void updateViews() {
		// A non-null credentials object means linked, and only then is the label shown; for
		// example a credential name of "abc" displays as "@abc".
		twitterLinked = model.getTwitterCredentials() != null;
		twitterUserName.setVisibility(twitterLinked ? VISIBLE : GONE);
		if (twitterLinked) {
			twitterUserName.setText("@" + model.getTwitterCredentials().name);
		}

		instagramLinked = model.getInstagramCredentials() != null;
		instagramUsername.setVisibility(instagramLinked ? VISIBLE : GONE);
		if (instagramLinked) {
			instagramUsername.setText("@" + model.getInstagramCredentials().name);
		}

	}

	@OnClick(R.id.instagram_container)
	void onInstagramItemClick() {
		// When linked, a confirmation dialog runs InstagramUnlinkListener on its positive button,
		// while cancel only closes it; when not linked, a Screen(38, 0L) is attached through the
		// event bus instead.
		if (instagramLinked) {
			final Dialog instagramDialog = new AlertDialog.Builder(getContext())
					.setTitle(fontManager.applyTitle(dialogUnlink))
					.setMessage(fontManager.applyText(unlinkInstagramBody))
					.setNegativeButton(fontManager.applyText(dialogCancel), null)
					.setPositiveButton(fontManager.applyText(dialogUnlink), new InstagramUnlinkListener(this))
					.setCancelable(true)
					.show();
			// show() has already run, so the dialog's title and divider views exist for the tint
			// lookups; with setCancelable this lets back and outside taps dismiss it.
			instagramDialog.setCanceledOnTouchOutside(true);
			tintDividerBlue(instagramDialog);
			tintAlertTitleBlue(instagramDialog);
		}
		else {
			eventBus.post(new AttachScreenEvent(new Screen(38, 0L)));
		}
	}

	@OnClick(R.id.twitter_container)
	void onTwitterItemClick() {
		// Same flow as the Instagram row, but the positive button runs TwitterUnlinkListener and
		// the fallback attaches Screen(37, 0L).
		if (twitterLinked) {
			final AlertDialog.Builder twitterDialogBuilder = new AlertDialog.Builder(getContext())
					.setTitle(fontManager.applyTitle(dialogUnlink))
					.setMessage(fontManager.applyText(unlinkTwitterBody))
					.setNegativeButton(fontManager.applyText(dialogCancel), null)
					.setPositiveButton(fontManager.applyText(dialogUnlink), new TwitterUnlinkListener(this))
					.setCancelable(true);
			Color.ofUser();
			// The builder is shown separately here, then the dialog is tinted the same way as the
			// Instagram one.
			final Dialog twitterDialog = twitterDialogBuilder.show();
			twitterDialog.setCanceledOnTouchOutside(true);
			tintDividerBlue(twitterDialog);
			tintAlertTitleBlue(twitterDialog);
		}
		else {
			eventBus.post(new AttachScreenEvent(new Screen(37, 0L)));
		}
	}

	/* EVENTS */
	@SuppressWarnings("UnusedDeclaration")
	public void onEventMainThread(TwitterLoginEvent event) {
		// Only RESULT_OK results are handled; any other code leaves the view unchanged.
		if (event.getCode() == Activity.RESULT_OK) {
			if (event.isSuccess()) {
				Toaster.showShortToast(R.string.twitter_linking_failed, getContext());
			}
			else {
				// Replaces the model with the singleton repository's cached user, so updateViews
				// redraws both rows from that copy.
				final SingletonCurrentUserRepository currentUserRepository = SingletonCurrentUserRepository.getInstance(getContext());
				model = currentUserRepository.getCachedUser();
				updateViews();
			}
		}
	}

	@SuppressWarnings("UnusedDeclaration")
	public void onEventMainThread(InstagramLoginEvent event) {
		// Unlike the Twitter event, only the result code is checked here; no success flag is read.
		if (event.getResult() == Activity.RESULT_OK) {

			// Show a one-time dialog asking them to follow us if they haven't been asked already.
			if (!socialAccounts.getFollowUsOnInstagram().get()) {
				// Declining only closes the prompt, while accepting runs
				// InstagramLinkConfirmListener; the title and message come from getShotMode.
				final Dialog instagramDialog = new AlertDialog.Builder(getContext())
						.setTitle(fontManager.applyTitle(instagramFollowTitle))
						.setMessage(fontManager.applyText(instagramFollowMessage))
						.setNegativeButton(fontManager.applyText(noThanks), null)
						.setPositiveButton(fontManager.applyText(yes), new InstagramLinkConfirmListener(this))
						.setCancelable(true)
						.show();
				instagramDialog.setCanceledOnTouchOutside(true);
				tintDividerBlue(instagramDialog);
				tintAlertTitleBlue(instagramDialog);
			}

			// Redraws whether or not the prompt appeared, using the current model, which this path
			// does not reload.
			updateViews();
		}
	}

	/**
	 * Tints the title divider of a dialog.
	 *
	 * @param dialog the dialog whose divider gets tinted; it must already be shown
	 */
	private void tintDividerBlue(Dialog dialog) {
		//noinspection ConstantConditions
		final int dividerIdViaResources = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");

		final int dividerIdViaBuilder = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

		// getIdentifier returns 0 for an unknown name, so the id is looked up two ways: by name,
		// type and package, and by a fully qualified name. If neither lookup finds a view, the
		// dialog keeps its default divider.
		View divider = dialog.findViewById(dividerIdViaResources);
		if (divider == null) {
			divider = dialog.findViewById(dividerIdViaBuilder);
		}
		if (divider != null) {
			divider.setBackgroundColor(shotsBlue);
		}
	}

	/**
	 * Colors the platform alertTitle text of a shown dialog with the bound blue.
	 */
	private void tintAlertTitleBlue(Dialog dialog) {
		final int id = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		final TextView tv = (TextView) dialog.findViewById(id);
		tv.setTextColor(shotsBlue);
	}

	/**
	 * Base-class setup hook; here it only creates the preferences read by the Instagram follow
	 * prompt check.
	 */
	@Override
	protected final void getMorePeopleWarning() {
		socialAccounts = new AppPreferences(context);
	}

	@Override
	public final void getInstagramOn() {
		//nothing
	}

	@Override
	public final void getTwitterOn() {
		//nothing
	}

	/* SETUP */
	@Override
	protected final void getShotMode() {
		// Each follow text inserts a lowercased account name into a format string; for example a
		// format "Follow %s" with account "ABC" gives "Follow abc".
		final String twitterAccountLowercase = context.getString(R.string.twitter_account).toLowerCase();
		final String instagramAccountLowercase = context.getString(R.string.instagram_account).toLowerCase();
		final String twitterFollowTitle = String.format(context.getString(R.string.twitter_follow_app), twitterAccountLowercase);
		instagramFollowMessage = String.format(context.getString(R.string.follow_shots_instagram_msg), instagramAccountLowercase);
		instagramFollowTitle = String.format(context.getString(R.string.follow_shots), instagramAccountLowercase);
	}

	@Override
	protected final void getFollowUsOnInstagram() {
		// Inflates the social connections layout with this view as the root, so its rows become
		// children of this view.
		LayoutInflater.from(context).inflate(R.layout.f_social_connections, this);
	}

	@Override
	protected final void getBackgroundTime() {
		// Base toolbar setup runs first; this view then shows the back arrow and the fixed social
		// connections title.
		super.getBackgroundTime();
		abBackArrowNavigation.setVisibility(VISIBLE);
		abTitleView.setVisibility(VISIBLE);
		abTitleView.setText(R.string.social_connections);
	}
}
