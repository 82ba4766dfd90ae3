/*
 * Binds every shared widget of the notification sub-settings layout into
 * NotificationsSettingsBaseView fields and resolves the tint colour. unbind clears the view
 * references again. Subclass binders call bind first and then add their click listeners, so these
 * fields are set before any subclass wiring touches them.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.shots.android.R;

public class NotificationsSettingsBaseView$$ViewBinder<T extends NotificationsSettingsBaseView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.first_option, "field 'firstOption'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the widget in the layout has a different type.
    target.firstOption = finder.castView(view, R.id.first_option, "field 'firstOption'");
    view = finder.findRequiredView(source, R.id.second_option, "field 'secondOption'");
    target.secondOption = finder.castView(view, R.id.second_option, "field 'secondOption'");
    view = finder.findRequiredView(source, R.id.third_option, "field 'thirdOption'");
    target.thirdOption = finder.castView(view, R.id.third_option, "field 'thirdOption'");
    view = finder.findRequiredView(source, R.id.first_option_check, "field 'firstOptionCheck'");
    target.firstOptionCheck = finder.castView(view, R.id.first_option_check, "field 'firstOptionCheck'");
    view = finder.findRequiredView(source, R.id.second_option_check, "field 'secondOptionCheck'");
    target.secondOptionCheck = finder.castView(view, R.id.second_option_check, "field 'secondOptionCheck'");
    view = finder.findRequiredView(source, R.id.third_option_check, "field 'thirdOptionCheck'");
    target.thirdOptionCheck = finder.castView(view, R.id.third_option_check, "field 'thirdOptionCheck'");
    view = finder.findRequiredView(source, R.id.first_option_underline, "field 'firstOptionUnderline'");
    // Underlines and containers are plain View fields, so they are assigned without a cast.
    target.firstOptionUnderline = view;
    view = finder.findRequiredView(source, R.id.second_option_underline, "field 'secondOptionUnderline'");
    target.secondOptionUnderline = view;
    view = finder.findRequiredView(source, R.id.first_option_container, "field 'firstOptionContainer'");
    target.firstOptionContainer = view;
    view = finder.findRequiredView(source, R.id.second_option_container, "field 'secondOptionContainer'");
    target.secondOptionContainer = view;
    view = finder.findRequiredView(source, R.id.third_option_container, "field 'thirdOptionContainer'");
    target.thirdOptionContainer = view;
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.second_subtitle, "field 'secondSubtitle'");
    target.secondSubtitle = finder.castView(view, R.id.second_subtitle, "field 'secondSubtitle'");
    // Read from the source's resources as a packed colour int. Resources.getColor throws if the id
    // is not found.
    target.shotsBlue = finder.getContext(source).getResources().getColor(R.color.shots_blue);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // All thirteen view references are nulled so that the view no longer holds its widgets.
    // shotsBlue is a primitive and keeps its value.
    target.firstOption = null;
    target.secondOption = null;
    target.thirdOption = null;
    target.firstOptionCheck = null;
    target.secondOptionCheck = null;
    target.thirdOptionCheck = null;
    target.firstOptionUnderline = null;
    target.secondOptionUnderline = null;
    target.firstOptionContainer = null;
    target.secondOptionContainer = null;
    target.thirdOptionContainer = null;
    target.subtitle = null;
    target.secondSubtitle = null;
  }
}
