/*
 * Binds the action bar views shared by BaseView subclasses. bind looks up each toolbar id in
 * source, casts the view where the field has a narrower type, and assigns it to the target. unbind
 * sets the same eight fields to null. The subclass binders call super.bind and super.unbind before
 * handling their own fields.
 */
package com.melrodex.shots.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class BaseView$$ViewBinder<T extends BaseView> implements ViewBinder<T> {
	@Override public void bind(final Finder finder, final T target, final Object source) {

		target.abShadowContainer =
				finder.castView(finder.findRequiredView(source, R.id.ab_shadow_container, "field" +
						" 'abShadowContainer'"), R.id.ab_shadow_container, "field " +
						"'abShadowContainer'");
		// abContainer, abBackArrowNavigation and abRightContainer are declared as plain View, so
		// they skip castView.
		target.abContainer = finder.findRequiredView(source, R.id.ab_container, "field " +
				"'abContainer'");
		target.abTitleView =
				finder.castView(finder.findRequiredView(source, R.id.ab_title, "field " +
						"'abTitleView'"), R.id.ab_title, "field 'abTitleView'");
		target.abBackArrowNavigation = finder.findRequiredView(source, R.id
				.ab_back_arrow_navigation, "field 'abBackArrowNavigation'");
		target.abRightContainer = finder.findRequiredView(source, R.id.ab_right_container, "field"
				+ " 'abRightContainer'");
		target.abRightIcon = finder.castView(finder.findRequiredView(source, R.id.ab_right_icon,
				"field 'abRightIcon'"), R.id.ab_right_icon, "field 'abRightIcon'");
		// Looked up with findOptionalView, so a layout without ab_right_second_icon leaves the
		// field null instead of failing, which matches @Nullable on the field.
		target.abRightSecondIcon = finder.castView(finder.findOptionalView(source, R.id
				.ab_right_second_icon, null), R.id.ab_right_second_icon, "field " +
				"'abRightSecondIcon'");
		target.abRightText =
				finder.castView(finder.findRequiredView(source, R.id.ab_right_text, "field" +
						" 'abRightText'"), R.id.ab_right_text, "field 'abRightText'");
	}

	@Override public void unbind(final T target) {
		target.abShadowContainer = null;
		target.abContainer = null;
		target.abTitleView = null;
		target.abBackArrowNavigation = null;
		target.abRightContainer = null;
		target.abRightIcon = null;
		target.abRightSecondIcon = null;
		target.abRightText = null;
	}
}
