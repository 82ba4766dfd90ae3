/*
 * Sets up the imported-friends screen shown after registration, on top of
 * ImportedAfterRegistrationFriendsActivity. init_ reads importType and buddyIds from the launching
 * intent, fetches the manager singletons and calls afterInject, all before the parent's onCreate.
 * Setting the a_imported_friends layout fires the notifier, which binds the list and the refresh
 * layout and then runs initList before afterViews. setIntent rereads the extras, so a replacement
 * intent updates both fields. The options menu adds a next action that is routed to onNextClick.
 */
package com.melrodex.shots.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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

public final class ImportedAfterRegistrationFriendsActivity_
    extends ImportedAfterRegistrationFriendsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.a_imported_friends);
    }

    private void init_(Bundle savedInstanceState) {
        helper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extras are read before afterInject, so afterInject can already see importType and
        // buddyIds.
        readIntentExtras();
        sessionManager = SessionManager.getInstance(this);
        preferences = Preferences.getInstance(this);
        gcmManager = GCMManager.getInstance(this);
        dataManager = DataManager.getInstance(this);
        contactsManager = ContactsManager.getInstance(this);
        userManager = UserManager.getInstance(this);
        // afterInject runs last in init_, after every field here has been set.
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

    public static ImportedAfterRegistrationFriendsActivityIntentBuilder intentBuilder(Context context) {
        return new ImportedAfterRegistrationFriendsActivityIntentBuilder(context);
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
        // initList runs before afterViews here; ImportedFriendsActivity_ uses the opposite order.
        initList();
        afterViews();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing bundle or key leaves that field unchanged. For example, an intent carrying
        // only importType keeps buddyIds at its earlier value.
        if (extras!= null) {
            if (extras.containsKey("importType")) {
                importType = ((ImportType) extras.getSerializable("importType"));
            }
            if (extras.containsKey("buddyIds")) {
                buddyIds = ((ArrayList<Long> ) extras.getSerializable("buddyIds"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Without this reread, both fields would keep the values from the previous intent. Nothing
        // else is refreshed here.
        readIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_menu, menu);
        // next_menu is inflated first, and the parent's return value then decides whether the menu
        // is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The parent gets the first chance to handle the item. An item it leaves unhandled runs
        // onNextClick only when its id is action_next; any other item makes this return false.
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.action_next) {
                onNextClick();
            } else {
                handled = false;
            }
        }
        return handled;
    }

}
