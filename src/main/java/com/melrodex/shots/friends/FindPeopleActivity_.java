/*
 * Sets up the find-people screen on top of FindPeopleActivity. onCreate fills the parent's fields
 * (helper, localized strings, telephony service and the per-context manager singletons) before the
 * parent's own onCreate runs, and then sets the a_find_people layout. Each setContentView overload
 * calls the superclass and then fires the private notifier. The notifier calls onViewChanged,
 * which looks up the skip, Twitter, Instagram and contacts buttons and the header text, attaches
 * click handlers, and then runs afterViews and setupViews. intentBuilder returns a builder that
 * callers use to start this screen.
 */
package com.melrodex.shots.friends;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.SessionManager;
import com.melrodex.shots.common.utils.Utils;
import com.melrodex.shots.data.Preferences;
import com.melrodex.shots.data.Settings;
import com.melrodex.shots.data.UserManager;
import com.melrodex.shots.gcm.GCMManager;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPeopleActivity_
    extends FindPeopleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current static one and returns the
        // previous one. init_ registers the listener on whichever notifier is current, so the swap
        // must come before init_. It must also be undone after super.onCreate, or this listener
        // would be attached to another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the parent's onCreate can already use helper, the
        // strings and the managers.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored, but the overridden setContentView
        // still notifies through onViewChangedNotifier_, which holds this listener.
        setContentView(R.layout.a_find_people);
    }

    /**
     * Every string is resolved once here from resources. Each manager comes from its
     * getInstance(this), so the parent never builds them itself.
     */
    private void init_(Bundle savedInstanceState) {
        helper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        cancelText = resources_.getString(R.string.cancel);
        serverErrorText = resources_.getString(R.string.server_communication_error);
        uploadText = resources_.getString(R.string.upload_my_address_book_and_use_phone_number);
        issuesText = resources_.getString(R.string.we_are_having_issues);
        okText = resources_.getString(R.string.ok);
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        preferences = Preferences.getInstance(this);
        userManager = UserManager.getInstance(this);
        sessionManager = SessionManager.getInstance(this);
        gcmManager = GCMManager.getInstance(this);
        utils = Utils.getInstance(this);
        settings = Settings.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView lets the findViewById calls in onViewChanged
        // see the new layout. An id missing from that layout yields null, and the null checks
        // there skip it.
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

    public static FindPeopleActivityIntentBuilder intentBuilder(Context context) {
        return new FindPeopleActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // From API level 5 the platform calls onBackPressed by itself, so only older
                // levels route the back key here. Repeats from holding the key are ignored, and
                // the event still reaches super.onKeyDown.
                if ((Build.VERSION.SDK_INT<5)&&(event.getRepeatCount() == 0)) {
                    this.onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        skipButton = ((Button) hasViews.findViewById(R.id.skipButton));
        importFromTwitterButton = ((Button) hasViews.findViewById(R.id.importFromTwitterButton));
        importFromInstagramButton = ((Button) hasViews.findViewById(R.id.importFromInstagramButton));
        findPeopleText = ((TextView) hasViews.findViewById(R.id.findPeopleText));
        connectToContactsButton = ((Button) hasViews.findViewById(R.id.connectToContactsButton));
        // A listener is attached only when its button exists in the layout. Each click forwards to
        // the parent's matching handler.
        if (importFromTwitterButton!= null) {
            importFromTwitterButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    connectTwitterClick();
                }

            }
            );
        }
        if (skipButton!= null) {
            skipButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    skipClick();
                }

            }
            );
        }
        if (importFromInstagramButton!= null) {
            importFromInstagramButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    connectInstagramClick();
                }

            }
            );
        }
        if (connectToContactsButton!= null) {
            connectToContactsButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(android.view.View view) {
                    importContactClick();
                }

            }
            );
        }
        // afterViews runs before setupViews, and both run only after every view field and listener
        // has been set.
        afterViews();
        setupViews();
    }

}
