/*
 * Connects an AccountTypeView to its inflated layout. bind first lets the BaseView binder fill the
 * toolbar fields. It then looks up each private and public view by resource id, stores it on the
 * target, attaches click listeners to the two containers and reads shots_blue from the source's
 * context. unbind undoes the view assignments so the target no longer holds those views. bind has
 * to run after the layout is inflated, because findRequiredView throws when an id is absent from
 * source.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class AccountTypeView$$ViewBinder<T extends AccountTypeView>
		extends BaseView$$ViewBinder<T> {
	/**
	 * The superclass bind runs first so the toolbar fields are set before the subclass fields.
	 * Each description string names the field and method for the finder's error message when that
	 * id is missing.
	 */
	@Override public void bind(final Finder finder, final T target, final Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.private_container,
				"field 'privateContainer' and method 'privateContainerClicked'");
		target.privateContainer = view;
		// Each container gets its own listener object, built from this binder and the target.
		view.setOnClickListener(new AccountTypeContainerClickListener(this, target));
		view = finder.findRequiredView(source, R.id.public_container,
				"field 'publicContainer' and method 'publicContainerClicked'");
		target.publicContainer = view;
		view.setOnClickListener(new PublicContainerClickListener(this, target));
		// findRequiredView returns a plain View, so every typed field goes through castView, which
		// converts it to the field's declared type.
		target.privateAccount =
				finder.castView(finder.findRequiredView(source, R.id.private_account, "field " +
						"'privateAccount'"), R.id.private_account, "field 'privateAccount'");
		target.publicAccount =
				finder.castView(finder.findRequiredView(source, R.id.public_account, "field " +
						"'publicAccount'"), R.id.public_account, "field 'publicAccount'");
		target.privateCheck =
				finder.castView(finder.findRequiredView(source, R.id.private_check, "field" +
						" 'privateCheck'"), R.id.private_check, "field 'privateCheck'");
		target.publicCheck =
				finder.castView(finder.findRequiredView(source, R.id.public_check, "field " +
						"'publicCheck'"), R.id.public_check, "field 'publicCheck'");
		target.publicHeader =
				finder.castView(finder.findRequiredView(source, R.id.public_header, "field " +
						"'publicHeader'"), R.id.public_header, "field 'publicHeader'");
		target.privateHeader =
				finder.castView(finder.findRequiredView(source, R.id.private_header, "field " +
						"'privateHeader'"), R.id.private_header, "field 'privateHeader'");
		target.publicDescription =
				finder.castView(finder.findRequiredView(source, R.id.public_description, "field "
						+ "'publicDescription'"), R.id.public_description, "field " +
						"'publicDescription'");
		target.privateDescription =
				finder.castView(finder.findRequiredView(source, R.id.private_description,
						"field 'privateDescription'"), R.id.private_description, "field " +
						"'privateDescription'");
		// The color is resolved once at bind time and stored as an int, so updateViews can tint
		// the check icons without another resource lookup.
		Context context = finder.getContext(source);
		target.shotsBlue = context.getResources().getColor(R.color.shots_blue);
	}

	/**
	 * Nulls only the view references set in bind; shotsBlue is a primitive and keeps its value,
	 * and super.unbind clears the toolbar fields.
	 */
	@Override public void unbind(final T target) {
		super.unbind(target);

		target.privateContainer = null;
		target.publicContainer = null;
		target.privateAccount = null;
		target.publicAccount = null;
		target.privateCheck = null;
		target.publicCheck = null;
		target.publicHeader = null;
		target.privateHeader = null;
		target.publicDescription = null;
		target.privateDescription = null;
	}
}
