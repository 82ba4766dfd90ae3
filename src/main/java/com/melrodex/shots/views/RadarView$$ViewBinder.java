/*
 * Binds a RadarView's fields and click handlers to views found in the given source, and clears the
 * view fields again in unbind. Each lookup's description string is what the error shows when a
 * required view is missing or has the wrong type. Each click listener gets this binder and the
 * target. The blue colour is read once from the source's resources.
 */
package com.melrodex.shots.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melrodex.shots.ui.components.imageholder.RadarLayout;
import com.shots.android.R;

/**
 * Binds the radar layout, which holds only the toolbar views that the radar shows.
 */
public class RadarView$$ViewBinder<T extends RadarView> implements ViewBinder<T> {
    /**
     * findRequiredView fails at once if an id is absent, so the layout must hold every id looked
     * up below.
     */
    @Override public void bind(final Finder finder, final T target, final Object source) {
        target.abContainer = finder.findRequiredView(source, R.id.ab_container, "field 'abContainer'");
        target.abTitleView = finder.castView(finder.findRequiredView(source, R.id.ab_title,
                "field 'abTitleView'"), R.id.ab_title, "field 'abTitleView'");
        target.abBackArrowNavigation = finder.findRequiredView(source, R.id.ab_back_arrow_navigation,
                "field 'abBackArrowNavigation'");
        target.emptyView = finder.findRequiredView(source, R.id.radar_empty_view, "field 'emptyView'");
        target.radarLayout = finder.castView(finder.findRequiredView(source, R.id.radar_layout,
                "field 'radarLayout'"), R.id.radar_layout, "field 'radarLayout'");
        target.requestLayout = finder.findRequiredView(source, R.id.radar_buddy_request_layout,
                "field 'requestLayout'");
        target.requestUsername = finder.castView(finder.findRequiredView(source, R.id.request_username,
                "field 'requestUsername'"), R.id.request_username, "field 'requestUsername'");
        View view = finder.findRequiredView(source, R.id.request_user_icon, "field 'requestUserIcon'");
        target.requestUserIcon = finder.castView(view, R.id.request_user_icon, "field 'requestUserIcon'");
        // This view both fills userIcon and receives a click listener; the description names both
        // uses, with onCurrentUserAvatarClick as the handler.
        view = finder.findRequiredView(source, R.id.user_icon,
                "field 'userIcon' and method 'onCurrentUserAvatarClick'");
        target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
        view.setOnClickListener(new RadarAvatarClickListener(this, target));
        // The yes, no and icon-background views only get listeners and are not kept in fields.
        view = finder.findRequiredView(source, R.id.radar_buddy_request_yes_button, "method 'acceptRequest'");
        view.setOnClickListener(new RadarAcceptListener(this, target));
        view = finder.findRequiredView(source, R.id.radar_buddy_request_no_button, "method 'declineRequest'");
        view.setOnClickListener(new RadarDeclineListener(this, target));
        view = finder.findRequiredView(source, R.id.request_user_icon_background, "method 'hideRequestPanel'");
        view.setOnClickListener(new RadarHidePanelListener(this, target));
        target.shotsBlue = finder.getContext(source).getResources().getColor(R.color.shots_blue);
    }

    /**
     * Only the view fields are cleared; shotsBlue keeps its value and the click listeners stay
     * attached to their views.
     */
    @Override public void unbind(final T target) {
        target.abContainer = null;
        target.abTitleView = null;
        target.abBackArrowNavigation = null;
        target.emptyView = null;
        target.radarLayout = null;
        target.requestLayout = null;
        target.requestUsername = null;
        target.requestUserIcon = null;
        target.userIcon = null;
    }
}
