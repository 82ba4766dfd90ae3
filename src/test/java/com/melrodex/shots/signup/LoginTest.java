/*
 * Walks login and logout through the UI against the test server. The test types first an unknown
 * name, then the right name with a wrong password, and expects the app's own toast for each. The
 * right password then opens ShotsActivity. From there it taps the user's own avatar, the
 * action-bar icon, the "Log out" row and the dialog's positive button, and expects the welcome
 * screen back. tap finds its target through visible, which searches visible views only, so hidden
 * views that share an id are skipped.
 */
package com.melrodex.shots.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.ShotsActivity;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with username and password from the welcome screen, then sign out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
        app.server.addUser("rita", "secret1");
        // A device has an Android ID; the app sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3a9f2c7d41e05b68");
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Taps the view with this id on the screen shown on top. */
    private static void tap(Activity activity, int id) {
        // visible returns matches in depth-first tree order, so the loop keeps the last one, the
        // view laid over the others. performClick must return true, meaning a listener handled the
        // click, or the assertion fails with the id's resource name.
        View top = null;
        for (View view : visible(activity.getWindow().getDecorView(), id, new java.util.ArrayList<>())) {
            top = view;
        }
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), top != null && top.performClick());
        // A tap may queue service starts, so they run before the caller goes on.
        SignupTest.runServices();
    }

    /**
     * Pre-order walk that adds every view carrying the id to out. A view that is not VISIBLE is
     * skipped with its whole subtree, even when a child inside it is itself visible. The same list
     * is passed down and returned, so all matches arrive in tree order.
     */
    private static java.util.List<View> visible(View view, int id, java.util.List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                out.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    visible(((ViewGroup) view).getChildAt(i), id, out);
                }
            }
        }
        return out;
    }

    @Test
    public void anUnknownNameAndAWrongPasswordShowTheAppsMessagesTheRightOneOpensTheShellAndSignOutLeadsBackToWelcome() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        AppDriver.settle();
        AppDriver.click(welcome, "Have an account? Sign in");
        Activity login = AppDriver.next(welcome);
        // The server's texts for an unknown name and for a wrong password become the app's own messages.
        SignupTest.type(login, R.id.login_user_name, "rita2");
        SignupTest.type(login, R.id.login_user_password, "wrong1");
        AppDriver.click(login, "Done");
        SignupTest.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown username",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // Clearing the latest toast makes the next wait end only on a new toast, not on the one
        // already shown.
        ShadowToast.reset();
        // Only the name is retyped; the password field still holds the wrong password, so the
        // second toast is the password error.
        SignupTest.type(login, R.id.login_user_name, "rita");
        AppDriver.click(login, "Done");
        SignupTest.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.login_user_password_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());

        SignupTest.type(login, R.id.login_user_password, "secret1");
        AppDriver.click(login, "Done");
        Activity shell = SignupTest.nextScreen(login);
        assertTrue(shell instanceof ShotsActivity);

        // Own profile, its settings, "Log out" and the confirmation.
        tap(shell, R.id.my_user_avatar_container);
        tap(shell, R.id.ab_right_icon);
        assertTrue(SignupTest.tapRow(shell.getWindow().getDecorView(), "Log out"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity again = SignupTest.nextScreen(shell);
        assertTrue(again instanceof WelcomeActivity_);
        assertTrue(AppDriver.texts(again).contains("Sign up"));
    }
}
