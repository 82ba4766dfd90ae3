package com.melrodex.shots.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chats tab: the inbox, a thread's options, new chat with the buddy picker, photo messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxTest {

    private UiFixture ui;
    private String[] bob;
    private ActivityController<ShotsActivity> opened;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
        bob = ui.signUp("bob", "Bob");
    }

    @After
    public void stop() throws Exception {
        close();
        ui.stop();
    }

    /** The main screen with this screen attached, as UiFixture opens it, once the screen open before is closed. */
    private Activity open(Screen screen) {
        close();
        opened = Robolectric.buildActivity(ShotsActivity.class).setup();
        ui.runServices();
        EventBus.getDefault().post(new AttachScreenEvent(screen));
        ui.runServices();
        return opened.get();
    }

    /** Closes the open screen: its views leave the window and stop taking events, as the system does. */
    private void close() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    @Test
    public void theInboxListsThreads() throws Exception {
        ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "msg", "hi maya");
        Activity shots = open(new Screen(2, 0L));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).containsAll(Arrays.asList("bob", "hi maya")));
    }

    @Test
    public void aLongPressArchivesAndUnarchivesAThread() throws Exception {
        ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "msg", "hi maya");
        Activity shots = open(new Screen(2, 0L));
        longPress(shots, "hi maya");
        ui.clickInDialog("Archive");
        assertTrue(ui.post(ui.maya, "messaging3/archive_threads").contains("hi maya"));

        // Back on the chats tab, the archived row leads to the archived chats.
        shots = open(new Screen(2, 0L));
        tap(shots, "Archived chats");
        longPress(shots, "hi maya");
        ui.clickInDialog("Unarchive");
        assertTrue(ui.post(ui.maya, "messaging3/threads").contains("hi maya"));
    }

    @Test
    public void anArchivedThreadIsDeleted() throws Exception {
        ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "msg", "hi maya");
        Activity shots = open(new Screen(2, 0L));
        longPress(shots, "hi maya");
        ui.clickInDialog("Archive");
        shots = open(new Screen(2, 0L));
        tap(shots, "Archived chats");
        longPress(shots, "hi maya");
        ui.clickInDialog("Delete");
        assertFalse(AppDriver.texts(shots).contains("hi maya"));
        assertFalse(ui.post(ui.maya, "messaging3/archive_threads").contains("hi maya"));
    }

    @Test
    public void aLongPressDeletesOwnMessage() throws Exception {
        ui.post(ui.maya, "messaging3/send", "recipient", bob[1], "msg", "oops");
        Activity shots = open(new Screen(6, "bob", Long.parseLong(bob[1])));
        longPress(shots, "oops");
        ui.clickInDialog("Delete");
        assertFalse(AppDriver.texts(shots).contains("oops"));
        assertFalse(ui.post(ui.maya, "messaging3/thread", "recipient", bob[1]).contains("oops"));
    }

    /** Taps the row that shows this text. */
    private void tap(Activity activity, String text) {
        row(activity, text, false).performClick();
        ui.runServices();
    }

    /** Long-presses the row that shows this text, as a finger held on it does. */
    private void longPress(Activity activity, String text) {
        row(activity, text, true).performLongClick();
        ui.runServices();
    }

    private static View row(Activity activity, String text, boolean longPress) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not in " + AppDriver.texts(activity), view != null);
        while (longPress ? !view.isLongClickable() : !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
