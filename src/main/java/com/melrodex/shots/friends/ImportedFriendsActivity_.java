/*
 * Sets up the imported-friends list on top of ImportedFriendsActivity. init_ reads buddyIds and
 * importType from the intent extras, obtains the manager singletons and calls afterInject, all
 * before the parent's onCreate. After that the a_imported_friends layout is set. Setting content
 * triggers onViewChanged, which binds recommendedList and swipeRefreshLayout and then calls
 * afterViews followed by initList. setIntent reloads the extras, so a later intent replaces the
 * field values.
 */
package com.melrodex.shots.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.SessionManager;
import com.melrodex.shots.contacts.ContactsManager;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.data.Preferences;
import com.melrodex.shots.data.UserManager;
import com.melrodex.shots.gcm.GCMManager;
import com.melrodex.shots.model.ImportType;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class ImportedFriendsActivity_
    extends ImportedFriendsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap ensures that the registration made in init_ lands on this instance's
        // notifier before the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.a_imported_friends);
    }

    private void init_(Bundle savedInstanceState) {
        helper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        sessionManager = SessionManager.getInstance(this);
        userManager = UserManager.getInstance(this);
        gcmManager = GCMManager.getInstance(this);
        preferences = Preferences.getInstance(this);
        dataManager = DataManager.getInstance(this);
        contactsManager = ContactsManager.getInstance(this);
        // afterInject runs only after the extras and all managers are in place.
        afterInject();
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

    public static ImportedFriendsActivityIntentBuilder intentBuilder(Context context) {
        return new ImportedFriendsActivityIntentBuilder(context);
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
        recommendedList = ((ListView) hasViews.findViewById(R.id.recommended));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.ptr_layout));
        // afterViews runs before initList, the reverse of the after-registration screen, so
        // afterViews runs before initList has done its work.
        afterViews();
        initList();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, both fields keep their current values.
        if (extras!= null) {
            if (extras.containsKey("buddyIds")) {
                // This cast does not check the element type. A stored value that is not an
                // ArrayList fails here with ClassCastException during onCreate.
                buddyIds = ((ArrayList<Long> ) extras.getSerializable("buddyIds"));
            }
            if (extras.containsKey("importType")) {
                importType = ((ImportType) extras.getSerializable("importType"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Rereading the extras keeps buddyIds and importType in step with the intent most recently
        // set.
        readIntentExtras();
    }

}
