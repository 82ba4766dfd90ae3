/*
 * Checks that an alert posted on the test server appears as a tagged dialog fragment on the main
 * screen, and not again when the app is started a second time. startTheApp opens the welcome
 * screen, takes the activity it leads to, and runs services until a fragment with the alert tag
 * exists or 20 s pass. On the second start no alert is due, so that wait runs to its end and the
 * null check holds. texts collects every TextView's text in a view tree so the dialog's contents
 * can be compared as one string.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodex.shots.signup.WelcomeActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An alert the backend answers the device info with is shown on the main screen, at most every 12 hours. */
@RunWith(RobolectricTestRunner.class)
public class ServerAlertTest {

    /**
     * The tag under which the main screen adds the alert dialog fragment; lookups with any other
     * tag find nothing.
     */
    private static final String TAG = "com.melrodex.shots.ALERT_DIALOG_TAG";
    private AppDriver app;
    private Application context;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
        context = RuntimeEnvironment.getApplication();
        PushTest.deviceHasAnId(context);
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Starts the app and runs its services until the main screen shows an alert, or time is up. */
    private Activity startTheApp() throws Exception {
        Activity main = AppDriver.next(AppDriver.open(new Intent(context, WelcomeActivity_.class)));
        // The wait ends early only when the alert appears; when none is shown it runs the full 20
        // s before returning.
        PushTest.runServicesUntil(context, () -> main.getFragmentManager().findFragmentByTag(TAG) != null);
        return main;
    }

    /**
     * Depth-first with the parent before its children, so the list follows layout order: for the
     * alert, title, message, then the two buttons, as the assertion expects.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void anAlertFromTheBackendIsShownOnceIn12Hours() throws Exception {
        PushTest.signUp(context, "ann");
        app.server.postDeviceAlert("New version", "Please update the app");
        Activity main = startTheApp();
        DialogFragment alert = (DialogFragment) main.getFragmentManager().findFragmentByTag(TAG);
        assertEquals("[New version, Please update the app, OK, Later]", texts(alert.getDialog().getWindow().getDecorView(), new ArrayList<>()).toString());
        alert.dismiss();
        // The second start comes within the same test, far inside the 12-hour window, so no alert
        // fragment may be present.
        main = startTheApp();
        assertNull(main.getFragmentManager().findFragmentByTag(TAG));
    }
}
