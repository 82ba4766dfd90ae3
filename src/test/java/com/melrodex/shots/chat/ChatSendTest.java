package com.melrodex.shots.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.d.a_2;
import android.support.v4.messaging.TextureUtils;

import com.melrodex.shots.events.SocketSendEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSendTest {

    public static final class Socket {
        final List<SocketSendEvent> sent = new ArrayList<>();

        public void onEvent(SocketSendEvent event) {
            sent.add(event);
        }
    }

    @Test
    public void messagesAndTypingStatesReachTheSocketServiceInItsFields() {
        Socket socket = new Socket();
        EventBus.getDefault().register(socket);
        try {
            a_2.a(42L);
            TextureUtils.sendTypingState(7L, 1L, 2L, true);
            TextureUtils.sendTypingState(7L, 1L, 2L, false);
        } finally {
            EventBus.getDefault().unregister(socket);
        }
        assertEquals(3, socket.sent.size());
        assertEquals(0, socket.sent.get(0).opcode);
        assertEquals(42L, socket.sent.get(0).size);
        SocketSendEvent typing = socket.sent.get(1);
        assertEquals(1, typing.opcode);
        assertEquals(1, typing.flags);
        assertEquals(1L, typing.requestId);
        assertEquals(2L, typing.sentAt);
        assertEquals(7L, typing.receivedAt);
        assertEquals(2, socket.sent.get(2).flags);
    }
}
