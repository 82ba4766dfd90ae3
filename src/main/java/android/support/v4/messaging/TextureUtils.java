/*
 * Packs chat actions into SocketSendEvents posted on the default EventBus, so the sending happens
 * wherever those events are handled, and the opcode tells the kinds apart. getMediaDirectory()
 * reuses a_2's media folder.
 */
package android.support.v4.messaging;

import android.support.v4.d.a_2;

import com.melrodex.shots.events.SocketSendEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * The app's chat helpers: they hand sends and typing states to the socket service as
 * SocketSendEvents, and name the folder of chat media.
 */
public final class TextureUtils {

    private TextureUtils() {
    }

    /** Sends the stored message with this id over the chat socket. */
    public static void scheduleSend(long messageId) {
        SocketSendEvent event = new SocketSendEvent();
        event.opcode = 0;
        // An opcode-0 event carries the message id in its size field.
        event.size = messageId;
        EventBus.getDefault().post(event);
    }

    /** Tells the other user that this user started (true) or stopped typing in the thread. */
    public static void sendTypingState(long threadId, long userId, long otherUserId, boolean typing) {
        SocketSendEvent event = new SocketSendEvent();
        event.opcode = 1;
        // flags holds 1 for true and 2 for false, and is never 0 here.
        event.flags = typing ? 1 : 2;
        event.requestId = userId;
        event.sentAt = otherUserId;
        event.receivedAt = threadId;
        EventBus.getDefault().post(event);
    }

    /** The folder that holds chat media and their previews. */
    public static File getMediaDirectory() {
        // Shares a_2.n(), which also creates the folder on each call.
        return a_2.n();
    }
}
