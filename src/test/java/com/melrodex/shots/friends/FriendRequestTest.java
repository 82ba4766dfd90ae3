/*
 * Drives a follow request from start to end through the app's services. Bob signs up and turns
 * private, then ann signs up, loads bob and follows him. Bob then logs in again, loads his
 * requests and presses the action button on ann's row. runServices follows each start so that the
 * queued service work is done before the next step reads a repository. Last, bob's followers are
 * reloaded and must be exactly ann, with no pending request left.
 */
package com.melrodex.shots.friends;

import static com.melrodex.shots.timeline.FeedTest.runServices;
import static com.melrodex.shots.timeline.FeedTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.BuddyActionButton2;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friend requests: a private user gets a follow request and accepts it with Confirm; the follower then follows. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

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
    public void anAcceptedRequestMakesTheRequesterAFollower() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        long bob = signUp("bob");
        UserService_.newBuilder(context).setPrivate(true).start();
        runServices();
        long ann = signUp("ann");
        // Bob is loaded into ann's session first, so that getBuddy(bob) on the next call has an
        // entry to follow.
        UserService_.newBuilder(context).loadUserWithOptions(bob, false, 0, null).start();
        runServices();
        BuddyRepositoryImpl.getInstance(context).getBuddy(bob).follow(null);
        runServices();

        // Logging in as bob makes him the current user again, so the requests loaded next are the
        // ones sent to him.
        UserService_.newBuilder(context).login("bob", "secret1", null).start();
        runServices();
        FriendsService_.intent(context).loadRequests().start();
        runServices();
        BuddyActionButton2 button = new BuddyActionButton2(context, null);
        button.bind(BuddyRepositoryImpl.getInstance(context).getBuddy(ann), null, null, null);
        // On the row of a user with a pending request, the button must read Confirm, and clicking
        // it accepts that request.
        assertEquals(context.getString(R.string.confirm), button.getText().toString());
        button.performClick();
        runServices();

        UserService_.newBuilder(context).loadFollowers(bob, 0).start();
        runServices();
        List<Long> followers = new ArrayList<>();
        for (BuddyWrapper follower : BuddyRepositoryImpl.getInstance(context).getFollowers(bob)) {
            followers.add(follower.getBuddy().getId());
        }
        assertEquals(List.of(ann), followers);
        assertTrue(FollowRequestRepositoryImpl.create(context).getPending().isEmpty());
    }
}
