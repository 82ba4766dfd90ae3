/*
 * Shows a full-screen dialog with no title bar for sharing a message as a tweet, reusing the
 * warning layout with a title, the message, a Tweet button and a Cancel button. newInstance stores
 * the message in the arguments bundle and onAttach binds the host activity as the action listener.
 * onCreateDialog then reads the message back and wires both buttons to click listeners that
 * receive this fragment.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.shots.android.R;

public class TweetShareDialogFragment extends DialogFragment {

	/**
	 * Builds the TimelineFragment subclass and passes the message through arguments, so
	 * it is restored when the framework re-creates the fragment.
	 */
	public static TweetShareDialogFragment newInstance(final String shareMsg) {
		TweetShareDialogFragment fragment = new TimelineFragment();
		Bundle args = new Bundle();
		args.putString(TWEET_SHARE_MSG, shareMsg);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Argument key under which newInstance stores the message and onCreateDialog reads it back.
	 */
	public final static String TWEET_SHARE_MSG = "com.melrodex.shots.timeline.TweetShareDialogFragment.TW_DIALOG_MSG";

	/**
	 * Must be assigned before onCreateDialog runs, because that method reads its title and body
	 * typefaces.
	 */
	AppFonts fonts;

	private String message = "";
	private String title;

	TimelineActionListener shareListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Falls back to an empty string when no message was stored.
		message = getArguments().getString(TWEET_SHARE_MSG, "");
		title = getResources().getString(R.string.tweet_this);
		final Dialog dialog = new Dialog(getActivity());
		// The no-title feature has to be requested before setContentView; requesting it after
		// content has been set throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.d_warning);
		// Color 0 is fully transparent, so only the layout's own content is drawn and no default
		// dialog background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		final TextView dialogTitle = (TextView) dialog.findViewById(R.id.warning_title);
		dialogTitle.setText(title);
		dialogTitle
				.setTypeface(fonts.titleFont);
		dialogTitle.setTextSize(22);
		dialogTitle.setTextColor(getResources().getColor(R.color.shots_blue));

		dialog.findViewById(R.id.up_line).setBackgroundColor(
				getResources().getColor(R.color.shots_blue));

		final TextView dialogMessageView = (TextView) dialog.findViewById(R.id.warning_message);
		dialogMessageView.setText(message);
		dialogMessageView
				.setTypeface(fonts.bodyFont);
		dialogMessageView.setTextSize(16);

		final Button yesButton = (Button) dialog.findViewById(R.id.warning_ok_btn);
		yesButton.setTypeface(
				fonts.bodyFont);
		yesButton.setTextSize(16);
		yesButton.setText(getResources().getString(R.string.tweet));
		yesButton.setOnClickListener(new PrimaryActionClickListener(this));

		final FrameLayout cancelLayout =  (FrameLayout) dialog.findViewById(R.id.warning_cancel_layout);
		// Shows the cancel container, so the Cancel button set up below appears next to Tweet.
		cancelLayout.setVisibility(View.VISIBLE);

		final Button cancelButton = (Button) dialog.findViewById(R.id.warning_cancel_btn);
		cancelButton.setTypeface(
				fonts.bodyFont);
		cancelButton.setTextSize(16);
		cancelButton.setText(getResources().getString(R.string.cancel));
		cancelButton.setOnClickListener(new SecondaryActionClickListener(this));

		// Both the dialog and the fragment are made non-cancelable, so back presses and outside
		// taps do not dismiss it.
		dialog.setCancelable(false);
		setCancelable(false);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host activity that does not implement TimelineActionListener fails here with a
			// ClassCastException that names the activity.
			shareListener = (TimelineActionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnTweetShareListener");
		}
	}
}
