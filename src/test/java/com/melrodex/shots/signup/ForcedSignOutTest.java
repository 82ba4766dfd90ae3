/*
 * Drives a sign-out that the server forces. Setup creates a user on the test server and logs the
 * app in through UserService_, then runs the started services so the login completes. The test
 * changes that user's password on the server so that the app's next request is refused. It waits
 * for the sign-out toast and walks every activity the app started to find the welcome screen. It
 * then checks that the help button starts a chooser whose wrapped email intent has the expected
 * recipient and subject.
 */
package com.melrodex.shots.signup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.api.UserService_;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A password changed on another device signs the app out; the welcome screen then offers the help email. */
@RunWith(RobolectricTestRunner.class)
public class ForcedSignOutTest {

    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        app = new AppDriver();
        // A device has an Android ID; the app sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3a9f2c7d41e05b68");
        app.server.addUser("rita", "secret1");
        // start() only queues a service start. Robolectric does not run started services by
        // itself, so runServices creates and runs it.
        UserService_.newBuilder(RuntimeEnvironment.getApplication()).login("rita", "secret1", null).start();
        SignupTest.runServices();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aPasswordChangedElsewhereSignsOutToWelcomeWhichOffersTheHelpEmail() {
        app.server.changePassword("rita", "newsecret");
        Activity launcher = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        // The next call the app makes is refused: it signs out to the welcome screen.
        SignupTest.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_out_with_pwd_change),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        Activity welcome = null;
        // Each getNextStartedActivity call removes one intent from the queue, so the loop drains
        // them all and keeps the last one naming WelcomeActivity_. If none matches, welcome stays
        // null and the texts check below fails.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(WelcomeActivity_.class.getName())) {
                welcome = AppDriver.open(started);
            }
        }
        assertTrue(AppDriver.texts(welcome).contains("Sign up"));

        welcome.findViewById(R.id.need_help).performClick();
        Intent chooser = shadowOf(welcome).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"help@support.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Shots Help", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
