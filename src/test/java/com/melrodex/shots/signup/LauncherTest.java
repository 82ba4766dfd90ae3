/*
 * Checks what the launcher does for a user who is already signed in. After setup logs the user in,
 * launching WelcomeActivity_ with a MAIN/LAUNCHER intent must start ShotsActivity and finish
 * itself. The test then follows the usage session kept in AdSchedulePreferences. It has a start
 * date once the shell's queued services have run, and it loses it once both activities are paused
 * and stopped and the services run again.
 */
package com.melrodex.shots.signup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher routes a signed-in user to the main shell; the usage session follows the app in and out of the foreground. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        app = new AppDriver();
        // A device has an Android ID; the app sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3a9f2c7d41e05b68");
        app.server.addUser("rita", "secret1");
        UserService_.newBuilder(RuntimeEnvironment.getApplication()).login("rita", "secret1", null).start();
        SignupTest.runServices();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aSignedInUserStartingTheLauncherLandsInTheMainShell() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity_> welcome = Robolectric.buildActivity(WelcomeActivity_.class, launch).setup();
        Activity shell = SignupTest.nextScreen(welcome.get());
        assertTrue(shell instanceof ShotsActivity);
        assertTrue(welcome.get().isFinishing());

        // In the foreground the app keeps a usage session; leaving it sends the session, which the
        // backend's answer closes.
        AdSchedulePreferences session = AdSchedulePreferencesProvider.getInstance(shell);
        // The start date is checked only after the services queued by the shell have run.
        SignupTest.runServices();
        assertNotNull(session.getStartDate());
        // Both activities go to the background. The welcome activity goes through its controller,
        // and the shell goes straight through the instrumentation, because it came from a started
        // intent and has no controller here.
        welcome.pause().stop();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shell);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(shell);
        SignupTest.until(() -> session.getStartDate() == null);
    }
}
