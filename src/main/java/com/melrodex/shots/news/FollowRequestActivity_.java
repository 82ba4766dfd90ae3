/*
 * Sets up the follow request screen: onCreate swaps in this activity's view notifier, registers
 * itself as listener, fills its collaborator fields from getInstance calls, requests a window
 * feature, runs the base onCreate, restores the previous notifier and finally sets the layout.
 * Setting content notifies viewHelper, which calls onViewChanged. That method binds the action bar
 * and list views, calls setUpActionBar and afterViews, and attaches requestAdapter loaded with the
 * items from requestDataSource. The collaborator fields and the views it binds are declared in
 * BaseActivity.
 */
package com.melrodex.shots.news;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityTracker;
import com.melrodex.shots.AdManager;
import com.melrodex.shots.CameraHelper;
import com.melrodex.shots.data.AccountStore2;
import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.data.DataStoreP;
import com.melrodex.shots.data.DataStoreS;
import com.melrodex.shots.data.RequestDataSource;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.util.ImageCache;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowRequestActivity_ extends BaseActivity
    implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier installs this activity's notifier and returns the displaced one; the
        // static register call below attaches to whichever notifier is installed, so it must run
        // between this swap and the restore.
        OnViewChangedNotifier viewHelperState = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // All collaborators are assigned before super.onCreate runs, so they are already set
        // during the base class setup.
        adManager = new AdManager(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        actionBarTextSize = getResources().getDimensionPixelSize(R.dimen.actionbar_text_size);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        settings = DataStoreS.getInstance(this);
        accountStore = AccountStore2.getInstance(this);
        sessionHelper = CameraHelper.getInstance((Context) this);
        imageCache = ImageCache.getInstance(this);
        contactStore = AppDataInitializer.getInstance(this);
        displayHelper = ActivityTracker.getInstance(this);
        notificationStore = DataStoreP.getInstance(this);
        gcmRegistrar = GcmRegistrar.getInstance(this);
        userStore = AccountStore2.getInstance(this);
        requestDataSource = RequestDataSource.getInstance(this);
        requestAdapter = RequestAdapter.getInstance(this);
        // A window feature must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(1);
        super.onCreate(bundle);
        // Restoring the old notifier here does not stop the later view notification, because
        // setContentView notifies viewHelper directly.
        OnViewChangedNotifier.replaceNotifier(viewHelperState);
        setContentView(R.layout.a_follow_requests);
    }

    /**
     * Each setContentView variant notifies viewHelper after the base call, so onViewChanged sees
     * the new views however the content is set.
     */
    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewHelper.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5 the first, non-repeated back press calls onBackPressed here,
        // and the key still goes on to the base handler.
        if (Build.VERSION.SDK_INT < 5 && keyCode== KeyEvent.KEYCODE_BACK && event.getRepeatCount()== 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews root) {
        // All lookups come before setUpActionBar and afterViews, so those run with the view fields
        // already assigned.
        backArrow = (ImageView) root.findViewById(R.id.ab_back_arrow_navigation);
        root.findViewById(R.id.ab_radar_button);
        root.findViewById(R.id.ab_shots_icon);
        root.findViewById(R.id.ab_shadow_container);
        titleView = (TextView) root.findViewById(R.id.ab_title);
        actionBarContainer = (RelativeLayout) root.findViewById(R.id.ab_container);
        root.findViewById(R.id.ab_right_icon);
        rightButton = (TextView) root.findViewById(R.id.ab_right_button);
        requestsList = (ListView) root.findViewById(R.id.requests);
        setUpActionBar();
        afterViews();
        android.support.v4.app.f.a(this, requestsList, false);
        // Items are loaded into the adapter before it is attached to the list.
        requestAdapter.setItems(requestDataSource.getItems());
        requestsList.setAdapter(requestAdapter);
    }
}
