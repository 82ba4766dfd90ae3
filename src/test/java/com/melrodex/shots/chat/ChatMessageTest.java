package com.melrodex.shots.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melrodex.shots.AppDriver;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two users exchange texts through the socket: typing, the chat screen's cards, the read receipt, the draft's keyboard edits. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {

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
    public void twoUsersExchangeTextsWithTypingAndReadState() throws Exception {
        long bob = ChatUsers.signUp("bob");
        long ann = ChatUsers.signUp("ann");
        ChatUsers.OtherPhone bobsPhone = new ChatUsers.OtherPhone(app.server.chatUrl, bob);

        Activity chat = ChatUsers.openChat("bob", bob);
        ((EditText) chat.findViewById(R.id.edit_message_field)).setText("hello bob");
        chat.findViewById(R.id.send_button).performClick();
        assertTrue(AppDriver.texts(chat).toString(), ChatUsers.waitFor(() -> AppDriver.texts(chat).contains("hello bob")));
        assertTrue(ChatUsers.waitFor(() -> bobsPhone.received.toString().contains("\"message\":\"hello bob\"")));
        assertTrue(bobsPhone.received.get(0).contains("\"typing\""));

        bobsPhone.send(ChatUsers.command("events", "{\"event\":\"typing\",\"recipient\":\"" + ann + "\"}"));
        assertTrue(ChatUsers.waitFor(() -> AppDriver.texts(chat).contains("bob is typing…")));
        bobsPhone.send(ChatUsers.command("chat", "{\"recipient\":\"" + ann + "\",\"message\":\"hi ann\"}"));
        assertTrue(ChatUsers.waitFor(() -> AppDriver.texts(chat).contains("hi ann")));
        // Ann's open chat tells Bob she has read it.
        assertTrue(ChatUsers.waitFor(() -> bobsPhone.last().contains("\"thread_read\"")));
        // The stand-in stored Ann's text once: Bob got it once.
        assertEquals(1, bobsPhone.received.stream().filter(frame -> frame.contains("\"message\":\"hello bob\"")).count());
        bobsPhone.close();
        // A forward delete from the keyboard at the start of the draft removes the character after the cursor.
        EditText field = chat.findViewById(R.id.edit_message_field);
        field.setText("hello");
        field.setSelection(0);
        field.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(0, 1);
        AppDriver.settle();
        assertEquals("ello", field.getText().toString());
    }
}
