/*
 * Screen where the user picks a private or public account. BaseView's constructor inflates
 * f_account_type and then calls onViewsBound, which applies the text typeface. updateViews tints
 * both check marks and shows the one that matches model.isPrivateLocal(). A click on a container
 * updates the model first and then the checks; after either call one check is visible and the
 * other is gone. getBackgroundTime adds the toolbar title and back arrow on top of BaseView's
 * action bar setup.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.shots.android.R;

public class AccountTypeView extends ModelView {
	@Bind(R.id.private_container)
	View privateContainer;

	@Bind(R.id.public_container)
	View publicContainer;

	@Bind(R.id.private_account)
	TextView privateAccount;

	@Bind(R.id.public_account)
	TextView publicAccount;

	@Bind(R.id.private_check)
	ImageView privateCheck;

	@Bind(R.id.public_check)
	ImageView publicCheck;

	@Bind(R.id.public_header)
	TextView publicHeader;

	@Bind(R.id.private_header)
	TextView privateHeader;

	@Bind(R.id.public_description)
	TextView publicDescription;

	@Bind(R.id.private_description)
	TextView privateDescription;

	@BindColor(R.color.shots_blue)
	int shotsBlue;

	public AccountTypeView(final Context context) {
		super(context);
	}

	@Override
	protected final void inflateLayout() {
		// Inflates into this view itself, so the ids bound right after in BaseView's constructor
		// are found among this view's children.
		LayoutInflater.from(context).inflate(R.layout.f_account_type, this);
	}

	@Override
	protected final void onViewsBound() {
		// Runs after binding, so the TextView fields are already set; the two check ImageViews
		// take no typeface.
		privateAccount.setTypeface(fontManager.textTypeface);
		publicAccount.setTypeface(fontManager.textTypeface);
		publicHeader.setTypeface(fontManager.textTypeface);
		privateHeader.setTypeface(fontManager.textTypeface);
		publicDescription.setTypeface(fontManager.textTypeface);
		privateDescription.setTypeface(fontManager.textTypeface);
	}

	@Override
	final void updateViews() {
		// The tint is reapplied on every update. For example, isPrivateLocal() true shows
		// privateCheck and hides publicCheck.
		privateCheck.setColorFilter(shotsBlue);
		publicCheck.setColorFilter(shotsBlue);
		if (model.isPrivateLocal()) {
			showPrivateSelected();
		} else {
			showPublicSelected();
		}
	}

	/**
	 * Left empty, which replaces BaseView's default of calling initViews and populateViews.
	 */
	@Override
	protected final void getShotMode() {

	}

	@OnClick(R.id.private_container)
	void privateContainerClicked() {
		model.makePrivate();
		showPrivateSelected();
	}

	@OnClick(R.id.public_container)
	void publicContainerClicked() {
		model.makePublic();
		showPublicSelected();
	}

	private void showPublicSelected() {
		publicCheck.setVisibility(View.VISIBLE);
		privateCheck.setVisibility(View.GONE);
	}

	private void showPrivateSelected() {
		privateCheck.setVisibility(View.VISIBLE);
		publicCheck.setVisibility(View.GONE);
	}

	@Override
	public final void getInstagramOn() {}

	@Override
	public final void getTwitterOn() {}

	@Override
	protected final void getBackgroundTime() {
		// super installs BaseViewClickListener on the back arrow; the setOnClickListener below
		// replaces it, since a View keeps a single click listener.
		super.getBackgroundTime();
		abTitleView.setVisibility(View.VISIBLE);
		abTitleView.setText(R.string.account_type);
		abBackArrowNavigation.setVisibility(View.VISIBLE);
		abBackArrowNavigation.setOnClickListener(new AccountTypeClickListener(this));
	}
}
