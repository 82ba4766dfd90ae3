/*
 * Abstract base for notification sub-setting screens with up to three selectable rows, each a
 * container with a label and a check icon, separated by underlines. It inflates the shared layout
 * into itself, creates AppPreferences, sets fonts and shows as many rows as optionCount asks for.
 * Subclasses fill the labels, choose which check is visible and tint the checks. They read and
 * write notification modes through the package-visible settings field.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.melrodex.shots.AppPreferences;
import com.shots.android.R;

public abstract class NotificationsSettingsBaseView extends BaseView {

	@Bind(R.id.first_option) TextView firstOption;
	@Bind(R.id.second_option) TextView secondOption;
	@Bind(R.id.third_option) TextView thirdOption;
	@Bind(R.id.first_option_check) ImageView firstOptionCheck;
	@Bind(R.id.second_option_check) ImageView secondOptionCheck;
	@Bind(R.id.third_option_check) ImageView thirdOptionCheck;
	@Bind(R.id.first_option_underline) View firstOptionUnderline;
	@Bind(R.id.second_option_underline) View secondOptionUnderline;
	@Bind(R.id.first_option_container) View firstOptionContainer;
	@Bind(R.id.second_option_container) View secondOptionContainer;
	@Bind(R.id.third_option_container) View thirdOptionContainer;
	@BindColor(R.color.shots_blue) int shotsBlue;
	@Bind(R.id.subtitle) TextView subtitle;
	@Bind(R.id.second_subtitle) TextView secondSubtitle;

	/**
	 * Null until getMorePeopleWarning runs, so subclass code that refreshes checks depends on that
	 * hook running first.
	 */
	AppPreferences settings;
	private final int optionCount;

	public NotificationsSettingsBaseView(Context context) {
		// Defaults to two rows, though both shown subclasses pass 3.
		this(context, 2);
	}

	public NotificationsSettingsBaseView(Context context, int optionCount) {
		super(context);
		this.optionCount = optionCount;
	}

	@Override
	protected final void getFollowUsOnInstagram() {
		// Inflates with this view as parent, so the rows become its children and the bound fields
		// can be found only after this step.
		LayoutInflater.from(context).inflate(R.layout.f_notificatons_subsetting, this);
	}

	@Override
	protected final void getMorePeopleWarning() {
		settings = new AppPreferences(context);

		firstOption.setTypeface(ChatFonts.optionTypeface);
		secondOption.setTypeface(ChatFonts.optionTypeface);
		thirdOption.setTypeface(ChatFonts.optionTypeface);
		subtitle.setTypeface(ChatFonts.optionTypeface);
	}

	@Override
	protected void getShotMode() {
		// Shows only as many option rows as this screen has
		firstOptionContainer.setVisibility(optionCount > 0 ? VISIBLE : GONE);
		// Example with optionCount 2: both containers and the first underline are shown, while the
		// second underline and the third container are hidden. An underline therefore appears only
		// when a row follows it, and with 0 every row is hidden.
		firstOptionUnderline.setVisibility(optionCount > 1 ? VISIBLE : GONE);
		secondOptionContainer.setVisibility(optionCount > 1 ? VISIBLE : GONE);
		secondOptionUnderline.setVisibility(optionCount > 2 ? VISIBLE : GONE);
		thirdOptionContainer.setVisibility(optionCount > 2 ? VISIBLE : GONE);
	}

	@Override
	protected void getLastUsedFilter() {
		// By default does nothing
	}

	protected final void tintChecks() {
		// Tints all three checks, including those in hidden rows.
		firstOptionCheck.setColorFilter(shotsBlue);
		secondOptionCheck.setColorFilter(shotsBlue);
		thirdOptionCheck.setColorFilter(shotsBlue);
	}

	/**
	 * Switches only the first two checks and leaves the third untouched.
	 */
	protected final void showFirstCheck() {
		firstOptionCheck.setVisibility(VISIBLE);
		secondOptionCheck.setVisibility(GONE);
	}

	protected final void showSecondCheck() {
		secondOptionCheck.setVisibility(VISIBLE);
		firstOptionCheck.setVisibility(GONE);
	}
}
