package com.melrodex.shots.signup;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.UserService_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes a signed-in user to the main shell. */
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
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class, launch).setup().get();
        Activity shell = SignupTest.nextScreen(welcome);
        assertTrue(shell instanceof ShotsActivity);
        assertTrue(welcome.isFinishing());
    }
}
