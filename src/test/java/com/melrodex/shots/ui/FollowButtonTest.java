/*
 * Drives the follow button on another user's profile as the signed-in ui.maya. Each test signs up
 * other users, opens their profile with ui.open, and taps labels by their text. It then checks
 * both the labels on screen and the lists that ui.post reads back. A public user is followed and
 * unfollowed at once. A user made private only gets a request, shown as Requested, and shows Added
 * once accepted.
 */
package com.melrodex.shots.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrodex.shots.UiFixture;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow button on another user's profile (BuddyActionButton2): add, unfollow, and a request to a private user. */
@RunWith(RobolectricTestRunner.class)
public class FollowButtonTest {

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
    public void theFollowButtonFollowsUnfollowsAndRequests() throws Exception {
        // signUp returns a string array whose second entry is the new user's numeric id; it is
        // parsed here for the profile screen.
        String[] leo = ui.signUp("leo", "Leo");
        Activity shots = ui.open(new Screen(5, "leo", Long.parseLong(leo[1])));
        ui.click(shots, "Add");
        // The quotes around leo match the whole username as a JSON string, so a longer name that
        // merely contains leo would not count.
        assertTrue(ui.post(ui.maya, "user/following").contains("\"leo\""));
        // A tap on Added asks first; the follow is dropped only after Unfollow is picked in that
        // dialog.
        ui.click(shots, "Added");
        ui.clickInDialog("Unfollow");
        assertFalse(ui.post(ui.maya, "user/following").contains("\"leo\""));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Add"));

        String[] nina = ui.signUp("nina", "Nina");
        ui.post(nina, "user/privacy2/add");
        shots = ui.open(new Screen(5, "nina", Long.parseLong(nina[1])));
        ui.click(shots, "Add");
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Requested"));
        assertTrue(ui.post(nina, "friends/requests/list").contains("\"maya\""));
    }

    @Test
    public void aPrivateUserWhoAcceptedTheRequestShowsAddedWhenTheProfileOpensAgain() throws Exception {
        String[] nina = ui.signUp("nina", "Nina");
        ui.post(nina, "user/privacy2/add");
        Activity shots = ui.open(new Screen(5, "nina", Long.parseLong(nina[1])));
        ui.click(shots, "Add");
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Requested"));
        ui.post(nina, "friends/requests/accept", "friend_id", ui.maya[1]);
        shots = ui.open(new Screen(5, "nina", Long.parseLong(nina[1])));
        // The first open showed Requested and the reopened profile shows Added, so the label
        // follows the server's state at the time the profile opens.
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Added"));
    }
}
