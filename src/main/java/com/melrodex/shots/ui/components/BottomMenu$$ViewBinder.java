/*
 * Binds a BottomMenu to its layout. It fills homeText and cameraText, and routes clicks on both
 * labels and on their containers to onHomeClick or onCameraClick. Every listener is a
 * DebouncingOnClickListener, so rapid repeat clicks are dropped. unbind clears only the two
 * fields; the click listeners stay attached to the views.
 */
package com.melrodex.shots.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.shots.android.R;

public class BottomMenu$$ViewBinder<T extends BottomMenu> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is absent, so all four ids must
        // be present in the bound layout.
        view = (View) finder.findRequiredView(source, R.id.home_text, "field 'homeText' and method 'onHomeClick'");
        target.homeText = (TextView) finder.castView(view, R.id.home_text, "field 'homeText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHomeClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.camera_text, "field 'cameraText' and method 'onCameraClick'");
        target.cameraText = (TextView) finder.castView(view, R.id.camera_text, "field 'cameraText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCameraClick();
            }
        });
        // The containers have no field and only forward clicks, which makes the whole tab area
        // tappable.
        view = (View) finder.findRequiredView(source, R.id.home_container, "method 'onHomeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHomeClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.camera_container, "method 'onCameraClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCameraClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.homeText = null;
        target.cameraText = null;
    }
}
