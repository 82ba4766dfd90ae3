/*
 * Builds the welcome activity through Robolectric's full lifecycle with the test server running,
 * and checks that a signed-out user sees a "Sign up" text. The collected texts are printed and
 * used as the assertion message, so a failure shows what the screen held.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrodex.shots.signup.WelcomeActivity_;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the launcher under the manifest's application, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aSignedOutUserSeesTheWelcomeScreen() {
        // setup() takes the activity through create, start, resume and making it visible before
        // the texts are read.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        AppDriver.settle();
        List<String> texts = AppDriver.texts(welcome);
        System.out.println("Welcome screen: " + texts);
        assertTrue(texts.toString(), texts.contains("Sign up"));
    }
}
