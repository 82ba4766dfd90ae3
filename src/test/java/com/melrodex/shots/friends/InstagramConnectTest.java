/*
 * Signs up a user, opens the Instagram login screen in mode 0 through AppDriver, and checks the
 * exact address its web view last loaded.
 */
package com.melrodex.shots.friends;

import static com.melrodex.shots.timeline.FeedTest.runServices;
import static com.melrodex.shots.timeline.FeedTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.melrodex.shots.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Instagram connect: the screen opens the provider's sign-in page that redirects back to the app. */
@RunWith(RobolectricTestRunner.class)
public class InstagramConnectTest {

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
    public void theConnectScreenOpensTheSignInPageWithTheAppsRedirect() throws Exception {
        signUp("ann");
        runServices();
        InstagramAuthActivity instagram = (InstagramAuthActivity) AppDriver.open(
                InstagramLoginActivity_.createBuilder(RuntimeEnvironment.getApplication()).mode(0).get());

        // The address carries the client id, the app's redirect and response_type=token, so the
        // token returns in the redirect itself; a change to any of these parameters, or to their
        // order, fails the check.
        assertEquals("https://instagram.com/oauth/authorize/?client_id=0&redirect_uri=http://localhost/instagram&response_type=token",
                shadowOf(instagram.webView).getLastLoadedUrl());
    }
}
