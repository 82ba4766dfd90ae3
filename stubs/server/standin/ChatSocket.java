/*
 * Part of the stand-in backend (see BackendServer): the chat socket. A client connects with
 * ?uid=<user id>; its "chat" commands are stored as messages and relayed to the other participants
 * (message_item), answered with a command_response; "events" (typing, stoptyping, read) are relayed.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class ChatSocket extends WebSocketServer {

    private final Store store;
    private final Map<WebSocket, Long> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /** Set by BackendServer: the REST side, whose JSON shapes the socket sends too. */
    Api api;

    ChatSocket(Store store) {
        super(new InetSocketAddress("localhost", 0));
        this.store = store;
        setReuseAddr(true);
    }

    void awaitStart() {
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String query = handshake.getResourceDescriptor();
        Map<String, String> params = new java.util.HashMap<>();
        BackendServer.parseForm(query.contains("?") ? query.substring(query.indexOf('?') + 1) : "", params);
        long uid;
        try {
            uid = Long.parseLong(params.getOrDefault("uid", "0"));
        } catch (NumberFormatException e) {
            uid = 0;
        }
        synchronized (store) {
            if (!store.users.containsKey(uid)) {
                socket.close(1008, "unknown user");
                return;
            }
        }
        users.put(socket, uid);
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        Long uid = users.get(socket);
        JsonObject command = findCommand(JsonParser.parseString(text));
        if (uid == null || command == null) {
            return;
        }
        JsonObject args = command.has("args") && command.get("args").isJsonObject() ? command.getAsJsonObject("args") : new JsonObject();
        String name = string(command, "name");
        synchronized (store) {
            if ("chat".equals(name)) {
                chat(socket, uid, string(command, "command_id"), args);
            } else if ("events".equals(name)) {
                event(uid, args);
            }
        }
    }

    private void chat(WebSocket socket, long uid, String commandId, JsonObject args) {
        Store.ChatThread thread = null;
        long threadId = number(args, "thread_id");
        if (threadId > 0) {
            thread = store.threads.get(threadId);
        }
        // The app names the two ends of a message in either field; the other end is the one that isn't this user.
        long other = number(args, "recipient") == uid ? number(args, "sender") : number(args, "recipient");
        if (thread == null && store.users.containsKey(other)) {
            thread = store.threadBetween(uid, other);
        }
        JsonObject response = new JsonObject();
        response.addProperty("command_id", commandId);
        if (thread == null || !thread.participants.contains(uid)) {
            response.addProperty("status", "error");
        } else {
            Store.Message message = store.addMessage(thread, uid, string(args, "message"));
            message.localId = commandId;
            message.postId = number(args, "post_id");
            response.addProperty("status", "success");
            response.addProperty("thread_id", thread.id);
            response.addProperty("participant_id", other);
            JsonObject data = new JsonObject();
            data.add("message_item", api.messageItem(message, thread));
            response.add("data", data);
            deliver(thread, message, socket);
        }
        JsonObject push = new JsonObject();
        push.add("command_response", response);
        socket.send(push.toString());
    }

    private void event(long uid, JsonObject args) {
        String name = string(args, "event");
        Store.ChatThread thread = store.threads.get(number(args, "thread_id"));
        if (thread == null && store.users.containsKey(number(args, "recipient"))) {
            thread = store.threadBetween(uid, number(args, "recipient"));
        }
        if (thread == null || name == null) {
            return;
        }
        if ("read".equals(name) && !thread.messages.isEmpty()) {
            thread.readUpTo.put(uid, thread.messages.get(thread.messages.size() - 1).id);
            name = "thread_read";
        }
        sendThreadEvent(thread, uid, name);
    }

    /** Sends a new message to every connected participant but the sending socket. */
    void deliver(Store.ChatThread thread, Store.Message message, WebSocket except) {
        for (Map.Entry<WebSocket, Long> entry : users.entrySet()) {
            if (entry.getKey() != except && thread.participants.contains(entry.getValue())) {
                JsonObject item = Api.forViewer(api.messageItem(message, thread), thread, entry.getValue());
                item.addProperty("thread_updated", thread.updated);
                item.addProperty("messages_unread", unread(thread, entry.getValue()));
                JsonObject push = new JsonObject();
                push.add("message_item", item);
                entry.getKey().send(push.toString());
            }
        }
    }

    void sendThreadEvent(Store.ChatThread thread, long sender, String name) {
        JsonObject event = new JsonObject();
        event.addProperty("name", name);
        event.addProperty("thread_id", thread.id);
        event.addProperty("sender", sender);
        event.addProperty("ts", System.currentTimeMillis() / 1000);
        if (!thread.messages.isEmpty()) {
            event.addProperty("message_id", thread.messages.get(thread.messages.size() - 1).id);
        }
        JsonObject push = new JsonObject();
        push.add("event", event);
        sendToOthers(thread, sender, push);
    }

    void sendDeleted(Store.ChatThread thread, long messageId) {
        for (Map.Entry<WebSocket, Long> entry : users.entrySet()) {
            if (thread.participants.contains(entry.getValue())) {
                JsonObject deleted = new JsonObject();
                deleted.addProperty("thread_id", thread.id);
                deleted.addProperty("message_id", messageId);
                deleted.addProperty("messages_unread", unread(thread, entry.getValue()));
                JsonObject push = new JsonObject();
                push.add("deleted_message_item", deleted);
                entry.getKey().send(push.toString());
            }
        }
    }

    private void sendToOthers(Store.ChatThread thread, long sender, JsonObject push) {
        for (Map.Entry<WebSocket, Long> entry : users.entrySet()) {
            if (entry.getValue() != sender && thread.participants.contains(entry.getValue())) {
                entry.getKey().send(push.toString());
            }
        }
    }

    private static int unread(Store.ChatThread thread, long user) {
        long read = thread.readUpTo.getOrDefault(user, 0L);
        int unread = 0;
        for (Store.Message message : thread.messages) {
            unread += message.id > read ? 1 : 0;
        }
        return unread;
    }

    /** The command object: the frame itself when it has a name, else the first object value that has one. */
    private static JsonObject findCommand(JsonElement frame) {
        if (!frame.isJsonObject()) {
            return null;
        }
        JsonObject object = frame.getAsJsonObject();
        if (object.has("name")) {
            return object;
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonObject() && entry.getValue().getAsJsonObject().has("name")) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static long number(JsonObject object, String key) {
        try {
            return Long.parseLong(string(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        users.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception ex) {
        if (socket != null) {
            users.remove(socket);
        }
    }
}
