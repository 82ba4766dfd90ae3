/*
 * Checks that picking a reaction on bob's link card records a like on the server. After the follow
 * setup the test opens home, finds the card and its post id, taps the card's react holder and then
 * the reaction, and runs the queued services. It then has LikeService_ load the post's likers and
 * expects exactly one in the buddy repository.
 */
package com.melrodex.shots.timeline;

import static com.melrodex.shots.timeline.FeedTest.annFollowsBobWhoSharedALink;
import static com.melrodex.shots.timeline.FeedTest.card;
import static com.melrodex.shots.timeline.FeedTest.openHome;
import static com.melrodex.shots.timeline.FeedTest.runServices;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.api.LikeService_;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.FlowTarget;
import com.shots.android.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Likes: a reaction picked on a feed card goes to the server as a like. */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {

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
    public void aReactionOnALinkCardIsLikedOnTheServer() throws Exception {
        annFollowsBobWhoSharedALink();
        Activity home = openHome();
        View card = card(home, "bob shared a link");
        RecyclerView feed = (RecyclerView) card.getParent();
        long postId = ((TimeLineAdapter) feed.getAdapter()).getCard(0).getPost().getPostId();

        card.findViewById(R.id.react_holder).performClick();
        AppDriver.settle();
        // The reaction is chosen by the text it shows once the react holder is open.
        AppDriver.click(home, "\ud83d\ude0d");
        runServices();

        // loadLikersList(...).start() only queues a start; the following runServices runs it.
        LikeService_.intent(home).loadLikersList(0, postId, 0).start();
        runServices();
        List<FlowTarget> likers = BuddyRepositoryImpl.getInstance(home).getLikers(postId);
        assertEquals(1, likers.size());
    }
}
