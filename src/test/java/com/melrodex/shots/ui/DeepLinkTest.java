package com.melrodex.shots.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.melrodex.shots.UiFixture;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.signup.WelcomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shots link opened from outside (DeepLinkHandler): the start screen takes it and opens the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stopServer() throws Exception {
        ui.stop();
    }

    @Test
    public void aUserLinkOpensTheProfile() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // A device has an Android ID, which the start screen of a signed-in user reads.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("shotsapp://open/user/" + leo[1]))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity_.class);
        Activity shots = AppDriver.next(AppDriver.open(view));
        ui.runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Leo"));
    }
}
