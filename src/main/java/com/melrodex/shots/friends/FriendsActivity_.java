/*
 * Sets up the friends screen on top of FriendsActivity. init_ fills the helper, strings, telephony
 * service and manager singletons, and restores the saved needToShowFollowInstagramDialog flag, all
 * before the parent's onCreate. After that the a_friends layout is set. Setting content fires the
 * notifier, which binds the pull-to-refresh layout and the recommended list and then calls
 * afterViews and setupList. updateList is routed to the main thread through a Handler,
 * loadRecommended is pushed onto a BackgroundExecutor thread, and onSaveInstanceState writes the
 * flag back so it survives the screen being recreated.
 */
package com.melrodex.shots.friends;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.SessionManager;
import com.melrodex.shots.common.utils.Utils;
import com.melrodex.shots.contacts.ContactsManager;
import com.melrodex.shots.data.ConnectionsManager;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.data.Preferences;
import com.melrodex.shots.data.UserManager;
import com.melrodex.shots.gcm.GCMManager;
import com.melrodex.shots.ui.components.ListViewWithAutoload;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsActivity_
    extends FriendsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The Handler is bound to the main looper, so runnables posted to it run on the UI thread
     * whichever thread calls updateList.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must bracket init_ and super.onCreate, so that this listener is
        // registered on this screen's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.a_friends);
    }

    private void init_(Bundle savedInstanceState) {
        helper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        cancelText = resources_.getString(R.string.cancel);
        tapToConnectText = resources_.getString(R.string.tap_to_connect);
        serverErrorText = resources_.getString(R.string.server_communication_error);
        issuesText = resources_.getString(R.string.we_are_having_issues);
        uploadText = resources_.getString(R.string.upload_my_address_book_and_use_phone_number);
        okText = resources_.getString(R.string.ok);
        connectedAsText = resources_.getString(R.string.connected_as);
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        userManager = UserManager.getInstance(this);
        gcmManager = GCMManager.getInstance(this);
        sessionManager = SessionManager.getInstance(this);
        preferences = Preferences.getInstance(this);
        connectionsManager = ConnectionsManager.getInstance(this);
        utils = Utils.getInstance(this);
        dataManager = DataManager.getInstance(this);
        contactsManager = ContactsManager.getInstance(this);
        // The saved flag is restored inside init_, before super.onCreate, so the parent sees the
        // value from the earlier instance.
        readSavedState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FriendsActivityIntentBuilder intentBuilder(Context context) {
        return new FriendsActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((Build.VERSION.SDK_INT<5)&&(event.getRepeatCount() == 0)) {
                    this.onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.ptr_layout));
        recommendedList = ((ListViewWithAutoload) hasViews.findViewById(R.id.recommended));
        // afterViews runs before setupList, and both run once the two view fields are bound.
        afterViews();
        setupList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in readSavedState, or the flag is lost on recreation.
        outState.putBoolean("needToShowFollowInstagramDialog", needToShowFollowInstagramDialog);
    }

    private void readSavedState(Bundle savedInstanceState) {
        // On a first launch the bundle is null, and the flag keeps its field default.
        if (savedInstanceState!= null) {
            needToShowFollowInstagramDialog = savedInstanceState.getBoolean("needToShowFollowInstagramDialog");
        }
    }

    @Override
    public void updateList() {
        // The call is always posted, never run inline. Even a call made on the main thread runs
        // the parent's update later.
        mainHandler.post(new Runnable() {


            public void run() {
                // The qualified super call runs the parent's implementation; calling updateList on
                // this would post again without end.
                FriendsActivity_.super.updateList();
            }

        }
        );
    }

    @Override
    public void loadRecommended(final int position) {
        // The task runs with zero delay. The position is captured as final so the background task
        // can use it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FriendsActivity_.super.loadRecommended(position);
                } catch (Throwable e) {
                    // Any throwable from the parent's load goes to the default uncaught-exception
                    // handler, so it is reported the way an uncaught failure on that thread would
                    // be.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
